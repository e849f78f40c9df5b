/*
 * Group model for the expandable list: the base class holds the title and the child SubItems, and
 * this class adds an id, a Hindi title and an expanded flag that the view holder reads when it
 * binds.
 */
package com.app.bbq.saathi.MyQueries;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class Items extends ExpandableGroup<SubItem> {

    int id;
    String hindi_titel;

    /**
     * The activity's isExpand callback writes this field directly, since there is no setter.
     */
    boolean isExpand=false;

    public boolean isExpand() {
        return isExpand;
    }

    public Items(String title, List<SubItem> items,int id,String hindi_titel,boolean isExpand) {
        super(title, items);
        this.id=id;
        this.hindi_titel=hindi_titel;
        this.isExpand=isExpand;
    }

    public String getHindi_titel() {
        return hindi_titel;
    }

    public int getId() {
        return id;
    }
}
