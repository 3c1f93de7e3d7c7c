/*
 * Turns one property diff into a row. The label is the property's display label, the old and new
 * columns format the source and compare values, and the type is CHANGED or UNCHANGED according to
 * the diff's change flag. Both value columns go through one formatter, which picks a rendering by
 * the value's runtime class and, for numbers, by the property's data type.
 */
package gw.api.bean.compare.ui;

import com.google.common.base.Preconditions;
import com.guidewire.pl.system.util.CurrencyFormatUtil;
import com.guidewire.pl.system.util.NumberFormatUtil;

import gw.api.bean.compare.PropertyDiff;
import gw.api.financials.IMoney;
import gw.api.locale.DisplayKey;
import gw.api.util.DateUtil;
import gw.api.util.PropertyDisplay;
import gw.api.util.StringUtil;
import gw.datatype.IDataType;
import gw.i18n.DateTimeFormat;

import java.util.Date;

public abstract class BasePropertyDiffDisplay implements DiffDisplay {
    private final PropertyDiff _diff;

    public BasePropertyDiffDisplay(PropertyDiff diff) {
        _diff = Preconditions.checkNotNull(diff, "diff given to PropertyDiffDisplay constructor cannot be null");
    }

    public PropertyDiff getDiff() {
        return _diff;
    }

    @Override
    public String getLabel() {
        return PropertyDisplay.getLabel(_diff.getPropertyInfo());
    }

    @Override
    public String getOldValue() {
        return formatValue(_diff.getSourceValue());
    }

    @Override
    public String getNewValue() {
        return formatValue(_diff.getCompareValue());
    }

    @Override
    public Type getType() {
        return _diff.hasChanges() ? Type.CHANGED : Type.UNCHANGED;
    }

    private String formatValue(Object value) {
        IDataType dataType = _diff.getDataType();
        if (value == null) {
            return "";
        } else if (value instanceof Date) {
            //the time is appended only when the time of day differs between the source and compare dates.
            Date date = (Date) value;
            String result = StringUtil.formatDate(date, DateTimeFormat.MEDIUM.name());
            Date srcDate = (Date) _diff.getSourceValue();
            Date cmpDate = (Date) _diff.getCompareValue();
            // Time of day is measured as milliseconds past each date's own midnight. A source at
            // 09:30 and a compare at 14:00 differ, so both columns show the date plus the time.
            // Two dates at the same time of day show only the date, and so does a null on either
            // side.
            if (srcDate != null && cmpDate != null && (srcDate.getTime() - DateUtil.trimToMidnight(srcDate).getTime() != cmpDate.getTime() - DateUtil.trimToMidnight(cmpDate).getTime())) {
                result += " " + StringUtil.formatTime(date, DateTimeFormat.MEDIUM.name());
            }
            return result;
        } else if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ?
                    DisplayKey.get("Java.NameValueView.Boolean.True") :
                    DisplayKey.get("Java.NameValueView.Boolean.False");
        } else if (value instanceof IMoney) {
            return CurrencyFormatUtil.render((IMoney) value);
        } else if (value instanceof Number) {
            // When the property's data type is named year, in any case, numbers skip
            // NumberFormatUtil and print with toString, so 2024 comes out exactly as "2024".
            boolean isYear = dataType != null && dataType.getName().equalsIgnoreCase("year");
            return isYear ? value.toString() : NumberFormatUtil.render((Number) value);
        } else {
            return value.toString();
        }
    }

}
