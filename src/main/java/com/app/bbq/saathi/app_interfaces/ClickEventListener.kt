/*
 * Receives a clicked item as an untyped object plus an integer kind code.
 */
package com.app.bbq.saathi.app_interfaces

interface ClickEventListener
{
    fun itemClicked(item: Any?, type: Int)
}
