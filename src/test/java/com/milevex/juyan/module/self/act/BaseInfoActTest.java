/*
 * Edits the profile from settings: nickname, sex and region, each in its own child activity, and
 * the avatar through a picked image. Each test signs a user in on the stub backend and keeps the
 * returned user map. It reads that map after a save to see what was stored, and reads the parent
 * screen's labels after a lifecycle pass or a fresh launch to see what is shown. Every hop goes
 * through next, which takes the intent the parent just started and asserts its target class before
 * the child is built. click finds a dialog button by its label.
 */
package com.milevex.juyan.module.self.act;

import static com.milevex.juyan.ScreenText.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.milevex.juyan.Backend;
import com.milevex.juyan.MainActivity;
import com.milevex.juyan.R;
import com.milevex.juyan.ScreenText;
import com.milevex.juyan.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseInfoActTest {

    @Test
    public void editNicknameSexAndRegion() {
        BackendServer server = Backend.start();
        // This map is read after every save, and the checks expect each saved field to appear in
        // it.
        Map<String, Object> user = Backend.signIn(server, "13800000005");
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        // Without this call the settings screen is not in the state the app's normal start leaves
        // it in, so the base-info row is tapped only afterwards.
        MainActivity.initFile(setting); // as the app's start has, before settings can be reached
        setting.findViewById(R.id.rl_base_info).performClick();
        ActivityController<BaseInfoAct> info = Robolectric.buildActivity(BaseInfoAct.class, next(setting, BaseInfoAct.class)).setup();
        BaseInfoAct act = info.get();
        // Waits for the sex label to show 女, which the test treats as the loaded profile, before
        // any edit is made.
        Backend.idleUntil(() -> "女".equals(text(act, R.id.tv_sex)));

        act.findViewById(R.id.rl_nickname).performClick();
        ModifyNickNameAct nick = Robolectric.buildActivity(ModifyNickNameAct.class, next(act, ModifyNickNameAct.class)).setup().get();
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("一二三四五六七");
        nick.findViewById(R.id.public_title_right).performClick();
        assertEquals("昵称最长不超过6个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("小王");
        nick.findViewById(R.id.public_title_right).performClick();
        // A valid name is sent to the server and closes the screen; idleUntil keeps running the
        // app until then.
        Backend.idleUntil(nick::isFinishing);
        assertEquals("小王", user.get("nick"));

        act.findViewById(R.id.rl_sex).performClick();
        ModifySexAct sex = Robolectric.buildActivity(ModifySexAct.class, next(act, ModifySexAct.class)).setup().get();
        sex.findViewById(R.id.rl_sex_men).performClick();
        // Choosing the men row and saving is expected to store sex "1" on the user.
        sex.findViewById(R.id.public_title_right).performClick();
        Backend.idleUntil(sex::isFinishing);
        assertEquals("1", user.get("sex"));

        // The same controller is paused and resumed, not relaunched, so the label turning to 男
        // shows that the screen picks up the child's edit on its return.
        info.pause().stop().restart().resume();
        Backend.idleUntil(() -> "男".equals(text(act, R.id.tv_sex)));
        assertEquals("小王", text(act, R.id.tv_nickname));

        act.findViewById(R.id.rl_address).performClick();
        ModifyAddressAct region = Robolectric.buildActivity(ModifyAddressAct.class, next(act, ModifyAddressAct.class)).setup().get();
        // The picker's default choice is confirmed as is. The test does not fix which province
        // that is, only that one is filled in, and it keeps the shown province and city for the
        // check after relaunch.
        region.findViewById(R.id.ll_modify).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        String province = text(region, R.id.tv_provice), city = text(region, R.id.tv_city);
        assertFalse(province.isEmpty());
        region.findViewById(R.id.public_title_right).performClick();
        Backend.idleUntil(region::isFinishing);
        assertFalse(String.valueOf(user.get("city")).isEmpty());

        // A second launch from settings, not the resumed screen, checks that a fresh load shows
        // the region that was saved.
        setting.findViewById(R.id.rl_base_info).performClick();
        BaseInfoAct reopened = Robolectric.buildActivity(BaseInfoAct.class, next(setting, BaseInfoAct.class)).setup().get();
        Backend.idleUntil(() -> "男".equals(text(reopened, R.id.tv_sex)));
        reopened.findViewById(R.id.rl_address).performClick();
        ModifyAddressAct again = Robolectric.buildActivity(ModifyAddressAct.class, next(reopened, ModifyAddressAct.class)).setup().get();
        assertEquals(province, text(again, R.id.tv_provice));
        assertEquals(city, text(again, R.id.tv_city));
    }

    @Test
    public void savingTheRegionWithoutPickingKeepsIt() {
        BackendServer server = Backend.start();
        Map<String, Object> user = Backend.signIn(server, "13800000005");
        // These are region codes set directly on the user; the address label is expected to show
        // the names asserted below.
        user.put("province", "110000");
        user.put("city", "110100");
        user.put("area", "110105");
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        MainActivity.initFile(setting); // as the app's start has, before settings can be reached
        setting.findViewById(R.id.rl_base_info).performClick();
        BaseInfoAct act = Robolectric.buildActivity(BaseInfoAct.class, next(setting, BaseInfoAct.class)).setup().get();
        Backend.idleUntil(() -> "女".equals(text(act, R.id.tv_sex)));
        assertEquals("北京市 北京市 朝阳区", text(act, R.id.tv_address));

        act.findViewById(R.id.rl_address).performClick();
        ModifyAddressAct region = Robolectric.buildActivity(ModifyAddressAct.class, next(act, ModifyAddressAct.class)).setup().get();
        assertEquals("朝阳区", text(region, R.id.tv_arrea));
        // Saves straight away, with no picker opened.
        region.findViewById(R.id.public_title_right).performClick();
        Backend.idleUntil(region::isFinishing);
        // The three fields are joined so that one assertion covers all of them; if the save
        // rewrites any one, for example to an empty code, the check fails.
        assertEquals("110000/110100/110105", user.get("province") + "/" + user.get("city") + "/" + user.get("area"));
    }

    @Test
    public void avatarPickedIsUploaded() throws Exception {
        BackendServer server = Backend.start();
        Map<String, Object> user = Backend.signIn(server, "13800000005");
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        MainActivity.initFile(setting); // as the app's start has, before settings can be reached
        setting.findViewById(R.id.rl_base_info).performClick();
        BaseInfoAct act = Robolectric.buildActivity(BaseInfoAct.class, next(setting, BaseInfoAct.class)).setup().get();
        act.findViewById(R.id.cir_header).performClick();
        // The avatar tap starts an activity for a result, and its intent is kept so that the
        // result is delivered to that same request.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/42");
        byte[] image = "picked image bytes".getBytes(StandardCharsets.UTF_8);
        // The shadow content resolver serves these bytes for the picked URI, so whatever the
        // screen uploads has to come from them.
        shadowOf(act.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Both conditions are awaited together: the single UpLoadHead call, and the user's head
        // field pointing at an upload path.
        Backend.idleUntil(() -> server.calls("UpLoadHead").size() == 1 && String.valueOf(user.get("head")).contains("/uploads/"));
        assertEquals(String.valueOf(user.get("uid")), server.calls("UpLoadHead").get(0).get("uid"));
        // Reading the stored head URL back through the stub server compares the uploaded bytes
        // with the picked ones byte for byte.
        try (InputStream uploaded = new URL(String.valueOf(user.get("head"))).openStream()) {
            assertArrayEquals(image, uploaded.readAllBytes());
        }
    }

    /**
     * Each call removes one intent from the shadow's queue, so a second call for the same tap gets
     * no intent.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Searches the dialog's whole decor view for a Button whose text equals the label, then taps
     * it.
     */
    private static void click(Dialog dialog, String label) {
        View button = ScreenText.find(dialog.getWindow().getDecorView(),
                v -> v instanceof Button && label.equals(((Button) v).getText().toString()));
        button.performClick();
    }
}
