/*
 * Tests expect round trips through the a overloads under Robolectric. With a Context, a value
 * stored under a preferences file and key must be saved as something other than that value, yet be
 * read back equal. With a system property name, a key is looked up in a JSON object held in that
 * property, and its value is compared with CryptoUtil's encryption. Blank or null arguments are
 * expected to give null and to write nothing.
 */
package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crypto.CryptoUtil;

@RunWith(RobolectricTestRunner.class)
public class aTest {
    private static final String PROPERTY = "apsecurity.test.config";

    /**
     * The property is process-wide, so it is cleared after each test to keep JSON written by one
     * test out of the next.
     */
    @After
    public void clearProperty() {
        System.clearProperty(PROPERTY);
    }

    @Test
    public void writesAPreferenceEncryptedAndReadsItBack() {
        Context context = RuntimeEnvironment.getApplication();
        a.a(context, "sec_store", "device", "id-42");
        String stored = context.getSharedPreferences("sec_store", Context.MODE_PRIVATE).getString("device", null);
        assertNotNull(stored);
        assertNotEquals("id-42", stored);
        assertEquals("id-42", a.a(context, "sec_store", "device"));
        assertNull(a.a(context, "sec_store", "absent"));
    }

    @Test
    public void readsAKeyFromAJsonSystemProperty() throws Exception {
        JSONObject json = new JSONObject().put("token", CryptoUtil.encrypt(CryptoUtil.key(), "secret"));
        System.setProperty(PROPERTY, json.toString());
        assertEquals("secret", a.a(PROPERTY, "token"));
        assertNull(a.a(PROPERTY, "missing"));

        // A value that is not CryptoUtil cipher text is expected to read as null rather than raise
        // an error.
        System.setProperty(PROPERTY, new JSONObject().put("token", "not cipher text").toString());
        assertNull(a.a(PROPERTY, "token"));
    }

    @Test
    public void writesKeysIntoTheSystemPropertyAndKeepsTheOldOnes() {
        a.a(PROPERTY, "token", "secret");
        a.a(PROPERTY, "user", "alice");
        assertEquals("secret", a.a(PROPERTY, "token"));
        assertEquals("alice", a.a(PROPERTY, "user"));
    }

    @Test
    public void blankArgumentsGiveNull() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(a.a(" ", "token"));
        assertNull(a.a(PROPERTY, ""));
        assertNull(a.a(context, "", "device"));
        assertNull(a.a((Context) null, "sec_store", "device"));
        a.a(context, "sec_store", " ", "value");
        assertEquals(0, context.getSharedPreferences("sec_store", Context.MODE_PRIVATE).getAll().size());
    }
}
