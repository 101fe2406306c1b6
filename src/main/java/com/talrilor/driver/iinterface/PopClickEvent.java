/*
 * A single callback for a delete click that passes no view or position to the implementer.
 */
package com.talrilor.driver.iinterface;

public interface PopClickEvent {

    void onDeleteClick();

}
