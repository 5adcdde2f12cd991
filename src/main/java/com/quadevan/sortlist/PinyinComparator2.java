/*
 * Orders driver entries by their sort letter, putting "#" after every other value and comparing
 * the rest as strings, so "A" comes before "B" and "#" comes last.
 */
package com.quadevan.sortlist;

import com.quadevan.bean.DriverListBean;

import java.util.Comparator;

/**
 * 按首字母排序司机，"#" 排在最后
 */
public class PinyinComparator2 implements Comparator<DriverListBean.DriverList.ListData> {

    @Override
    public int compare(DriverListBean.DriverList.ListData o1, DriverListBean.DriverList.ListData o2) {
        String s1 = o1.getSortLetters();
        String s2 = o2.getSortLetters();
        // Equal values, including two "#", return 0 first, so the "#" checks below only see
        // differing letters.
        if (s1.equals(s2)) {
            return 0;
        } else if ("#".equals(s1)) {
            return 1;
        } else if ("#".equals(s2)) {
            return -1;
        }
        return s1.compareTo(s2);
    }
}
