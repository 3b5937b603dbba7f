package com.galsatix.media.library.activity.jc;

import static com.galsatix.media.library.MediaTestSupport.options;
import static com.galsatix.media.library.MediaTestSupport.showCall;
import static com.galsatix.media.library.MediaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;

import com.galsatix.media.library.MediaTestSupport;
import com.galsatix.media.library.R;
import com.galsatix.media.library.domain.LocalJcEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vendorserver.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class LocalJcTalkVideoActivityTest {

    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = MediaTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String openDoor(String equipmentId) {
        LocalJcEntity entity = new LocalJcEntity();
        entity.setAreaId("AREA-1");
        entity.setEquipmentId(equipmentId);
        entity.setPersonId("P-7");
        LocalJcAnswerActivity answer = showCall(options(server).setLocalJcEntity(entity).build(),
                LocalJcAnswerActivity.class).get();
        answer.findViewById(R.id.lnAnswer).performClick();
        Button door = MediaTestSupport.next(answer, LocalJcTalkVideoActivity.class).get()
                .findViewById(R.id.btn_confirm_auth);

        door.performClick();
        assertFalse(door.isEnabled());
        waitFor("the door", door::isEnabled);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void openDoorAsksTheServerAndShowsItsAnswer() {
        assertEquals("开门成功", openDoor("GATE-1"));
        assertEquals("设备不存在", openDoor("GATE-9"));
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/community/openDoor")).count());
    }
}
