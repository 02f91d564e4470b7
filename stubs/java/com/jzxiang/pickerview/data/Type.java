// Stand-in for the jzxiang TimePickerDialog's picker types: only the constants this app uses.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
