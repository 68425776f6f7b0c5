/*
 * Base for the account screen tests, adding a check that an intent targets a given activity class
 * by name.
 */
package com.alralix.pro.alralix.account;

import android.content.Intent;

import com.alralix.pro.alralix.AppTest;

import static org.junit.Assert.assertEquals;

/** Base of the account tests. */
public abstract class AccountTest extends AppTest {

    static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
