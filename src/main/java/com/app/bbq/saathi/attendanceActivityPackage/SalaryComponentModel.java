/*
 * Holds the salary slip response as public fields, with every value a String, so callers show or
 * parse the text as sent. The lists stay null when not filled.
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of getSalarySlipById: one SalaryData per month and, in comp, the row labels of the slip
 * (comp[0] heads the month row).
 */
public class SalaryComponentModel implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        /**
         * Null until filled, so code reading it must check first.
         */
        public ArrayList<SalaryData> salData = null;
        public ArrayList<String> comp = null;
    }

    public static class SalaryData implements Serializable {
        /**
         * Counting month as 0, rating is 1, net_fixed_gross 12, total_deduction 23 and net_salary
         * 24, the same indexes as ComponentRecyclerAdapter.BOLD_ROWS.
         */
        public String month;
        public String rating;
        public String sc_days;
        public String sc_location;
        public String dp;
        public String gross;
        public String net;
        public String sc;
        public String fsc;
        public String nh_pay;
        public String variable_pay;
        public String other_arrear;
        public String net_fixed_gross;
        public String food_deduction;
        public String salary_advance;
        public String loan;
        public String mobile;
        public String other_deduction;
        public String pf;
        public String esic;
        public String lwf;
        public String pt;
        public String income_tax;
        public String total_deduction;
        public String net_salary;
    }
}
