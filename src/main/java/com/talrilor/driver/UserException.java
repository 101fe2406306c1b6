/*
 * A checked exception that carries only a message and is marked with the framework's IgnoreShow
 * interface.
 */
package com.talrilor.driver;

import net.gtr.framework.exception.IgnoreShow;

public class UserException extends Exception implements IgnoreShow {
    public UserException(String detailMessage) {
        super(detailMessage);
    }
}
