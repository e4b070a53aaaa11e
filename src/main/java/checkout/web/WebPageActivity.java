package checkout.web;

import android.app.Activity;
import android.view.View;

public abstract class WebPageActivity extends Activity implements View.OnClickListener {

  public static final int DEFAULT_RESULT_CODE;

  static {
    DEFAULT_RESULT_CODE = 0;
  }
}
