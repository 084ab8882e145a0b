/*
 * Passes any non-ITimeRange item, and a time range only while now lies within from and to
 * inclusive; for example, from 10:00 to 11:00 still accepts at exactly 11:00.
 */
package com.aldenor.utils.filter;

import com.aldenor.lockScreen.models.ITimeRange;

import java.util.Date;

public class TimeRangeFilter implements ItemFilter {


    @Override
    public boolean accept(Object o) {
        boolean result = true;
        if(o instanceof ITimeRange ){
             ITimeRange item =(ITimeRange) o;
             Date timeNow= new Date();
            if(timeNow.getTime()<item.getFromDate().getTime() || timeNow.getTime() > item.getToDate().getTime()){
                result = false;
            }
        }
        return result;
    }
}
