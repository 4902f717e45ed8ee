/*
 * Tests the UC channel's welcome hook. UCGameSdk logs the parameters it is given under "UCGameSdk"
 * and calls the registered EventReceiver back, with success only when the game id is above zero.
 * Each test builds a plain Activity with a chosen launch intent and runs welcomeActivityOnCreate.
 * It then checks the logged init line, the code passed to the callback, and EventReceiver's
 * isInitSuc flag. The game id comes from the uc_gameId manifest metadata, and the orientation
 * follows the configuration.
 */
package fusion.sdk.channel.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityLifeCycleTest {
    /**
     * A one-element array lets the lambda store the callback code; -1 means no callback arrived.
     */
    private final int[] result = {-1};

    /** Runs the UC plug-in as the fusion welcome screen does, and returns what the UC SDK was given. */
    private String welcome(Activity activity) {
        new WelcomeActivityLifeCycle().welcomeActivityOnCreate(activity, (code, msg) -> result[0] = code);
        List<ShadowLog.LogItem> init = ShadowLog.getLogsForTag("UCGameSdk");
        // The newest UCGameSdk line is taken, which is the init call just made.
        return init.get(init.size() - 1).msg;
    }

    private static Activity withIntent(Intent intent) {
        return Robolectric.buildActivity(Activity.class, intent).create().get();
    }

    @Test
    public void initWithTheManifestGameIdAndTheDataUri() {
        Intent intent = new Intent().setData(Uri.parse("yw://pullup?from=uc")).putExtra("data", "extra");
        // The data URI wins over the "data" extra for pullup_info. The manifest supplies game id
        // 1001, and the default configuration gives PORTRAIT.
        assertEquals("initSdk gameId=1001 orientation=PORTRAIT pullup_info=yw://pullup?from=uc", welcome(withIntent(intent)));
        assertEquals(0, result[0]);
        assertTrue(EventReceiver.getInstance().isInitSuc);
    }

    @Test
    @Config(qualifiers = "land")
    public void theDataExtraIsTheFallbackForPullUpInfo() {
        // The "land" qualifier turns the orientation to LANDSCAPE. With no data URI, the "data"
        // extra becomes pullup_info.
        assertEquals("initSdk gameId=1001 orientation=LANDSCAPE pullup_info=extra",
                welcome(withIntent(new Intent().putExtra("data", "extra"))));
    }

    @Test
    public void initFailsWithoutAGameId() {
        Activity activity = withIntent(new Intent());
        // Removing uc_gameId makes the game id 0, and with neither a URI nor an extra, pullup_info
        // is null. UCGameSdk therefore reports failure, giving a non-zero code and a false
        // isInitSuc.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("uc_gameId");
        assertEquals("initSdk gameId=0 orientation=PORTRAIT pullup_info=null", welcome(activity));
        assertNotEquals(0, result[0]);
        assertFalse(EventReceiver.getInstance().isInitSuc);
    }

    /** A UC SDK whose init throws instead of calling back. */
    @Implements(UCGameSdk.class)
    public static class ThrowingInit {
        @Implementation
        protected void initSdk(Activity activity, SDKParams params) {
            throw new IllegalStateException("init refused");
        }
    }

    @Test
    @Config(shadows = ThrowingInit.class, instrumentedPackages = "cn.uc.gamesdk")
    public void aThrowingInitStillReportsFailure() {
        new WelcomeActivityLifeCycle().welcomeActivityOnCreate(withIntent(new Intent()), (code, msg) -> result[0] = code);
        // Even when initSdk throws, the hook is expected to answer with callback code 1 and to
        // leave isInitSuc false.
        assertEquals(1, result[0]);
        assertFalse(EventReceiver.getInstance().isInitSuc);
    }
}
