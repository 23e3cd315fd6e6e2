package com.dorvolor.nj.mytaskapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvolor.nj.mytaskapp.ui.MainActivity;
import com.dorvolor.nj.mytaskapp.ui.fragments.DashBoard;

import org.junit.Test;

public class SignInTest extends AppTestBase {

    @Test
    public void aSeededUserLandsOnTheDashboard() {
        MainActivity main = signIn("chen@example.com", "chen123");
        assertTrue(screen(main) instanceof DashBoard);
        assertEquals("Chen Li", text(main, R.id.textView4));
    }
}
