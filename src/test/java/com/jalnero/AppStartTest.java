package com.jalnero;

import static org.junit.Assert.assertEquals;

import com.jalnero.activity.Nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensNav() throws Exception {
        Nav nav = AppHost.launchToNav();
        assertEquals(Nav.class, nav.getClass());
    }
}
