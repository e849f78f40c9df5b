/*
 * A base listener whose generic item-click callback does nothing unless a subclass overrides it.
 */
package com.app.bbq.saathi.app_interfaces;

public class MyEventListner {
    public <T> void onItemClick(T data){}

}
