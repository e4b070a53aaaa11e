package n;

import android.content.Context;
import android.content.Intent;
import android.view.View;

// The map error view's button: starts the intent that resolves the availability error.
public final class ResolutionClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;

    public ResolutionClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The intent is started as given. No flags are added, and nothing checks first that an
        // activity can handle it.
        this.context.startActivity(this.intent);
    }
}
