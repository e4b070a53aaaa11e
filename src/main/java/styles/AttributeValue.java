/*
 * Holds one typed attribute value read from an XML resource and parses such values into a map
 * keyed by name. parseAttributes reads the styled attributes of one XML element, keeps the last
 * name and the last value it sees, and stores one AttributeValue when both are present. setValue
 * picks the field to fill from valueType through ValueTypeMapper, so valueType must be set before
 * it runs, as the copying constructor does.
 */
package styles;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import app.pool.ValueTypeMapper;

import java.util.HashMap;

public final class AttributeValue {
	
	public boolean boolValue;
	
	public float floatValue;
	
	public boolean hasTag;
	
	public int intValue;
	
	public int refIntValue;
	
	public String stringValue;
	
	/**
	 * Type codes written by parseAttributes: 1 int, 2 float, 3 and 4 color, 5 string, 6 boolean, 7
	 * dimension, 8 reference.
	 */
	public int valueType;

	public AttributeValue() {
		valueType = 0;
		hasTag = false;
	}

	/**
	 * Only the type is copied from other, so value must be the Java type that code expects, or
	 * setValue throws ClassCastException.
	 */
	public AttributeValue(AttributeValue other, Object value) {
		hasTag = false;
		valueType = other.valueType;
		setValue(value);
	}
	
	
	public static void parseAttributes(Context context, XmlResourceParser xml, HashMap<String, AttributeValue> result) {

		String attributeName = null;
		Object val = null;
		AttributeValue attrVal;
		boolean hasTag = false;
		int valType = 0;
		int idx;

		// The indices in the switch below are positions in StyleableIds.attributes, not resource
		// ids.
		TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(xml), StyleableIds.attributes);

		int count = array.getIndexCount();
		for (int i = 0; i < count; i++) {
			idx = array.getIndex(i);
			switch (idx) {
				case 0 :
					attributeName = array.getString(idx);
					if (attributeName != null && attributeName.length() > 0) {
						// For example, backgroundColor is stored as BackgroundColor.
						attributeName = Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
					}

					break;
				case 1 :
					val = array.getBoolean(idx, false);
					valType = 6;
					break;
				case 2 :
					val = array.getColor(idx, 0);
					valType = 4;
					break;
				case 3 :
					val = array.getColor(idx, 0);
					valType = 3;
					break;
				case 4 :
					val = array.getDimension(idx, 0f);
					valType = 7;
					break;
				case 5 :
					val = array.getFloat(idx, Float.NaN);
					valType = 2;
					break;
				case 6 :
					val = array.getInteger(idx, -1);
					valType = 1;
					break;
				case 7 :
					// getDimension's result is treated as dp and scaled by display density, so 10
					// becomes 20 on a density-2 screen.
					val = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, array.getDimension(idx, 0f), context.getResources().getDisplayMetrics());
					valType = 7;
					break;
				case 8 :
					int rVal = array.getResourceId(idx, -1);
					// When the slot holds no resource reference, its plain int is used instead.
					if (rVal == -1) {
						rVal = array.getInt(idx, -1);
					}
					val = rVal;
					valType = 8;
					break;
				case 9 :
					val = array.getString(idx);
					valType = 5;
					break;
				case 10 :
					attributeName = array.getString(idx);
					// Index 10 also supplies the name, and a later index 0 or 10 overwrites it;
					// hasTag stays true once index 10 has been seen.
					hasTag = true;
					break;
				default :
					break;
			}
		}

		// An element without a name or a value adds nothing, and a repeated name replaces the
		// earlier entry in result.
		if (attributeName != null && val != null) {
			attrVal = new AttributeValue();
			attrVal.valueType = valType;
			attrVal.hasTag = hasTag;
			attrVal.setValue(val);
			result.put(attributeName, attrVal);
		}
		// recycle hands the TypedArray back to the system, so it must not be read after this.
		array.recycle();
	}

	public final void setValue(Object value) {
		
		// The type code is mapped to a case here, so each case's cast must match the boxed type
		// parseAttributes produced for that code.
		switch (ValueTypeMapper.indexOf(valueType)) {
			case 0:
			case 7:
				intValue = ((Integer)value).intValue();
				break;
				
			case 1: 
			case 6:
				floatValue = ((Float)value).floatValue();
				break;
				
			case 2: 
			case 3: 
				refIntValue = ((Integer)value).intValue();
				break;
				
			case 4: 
				stringValue = ((String)value);
				break;
				
			case 5: 
				boolValue = ((Boolean)value).booleanValue();
				
			default:
				break;
		}
	}

}
