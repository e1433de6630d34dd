package com.dradario.patrolmanage.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dradario.patrolmanage.StubServerRule;
import com.dradario.stub.server.StubServer;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/**
 * The push SDK's intents, as it delivers them to PushReceiver, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clientIdOfTheSignedInUserReachesTheServer() {
        server.signIn();

        deliverStartupIntents();

        String clientId = PushManager.getInstance().getClientid(app);
        assertEquals(StubServer.DEFAULT_MOBILE, server.stub().pushClients.get(clientId));
    }

    @Test
    public void clientIdIsNotRegisteredWhileNobodyIsSignedIn() {
        deliverStartupIntents();

        assertTrue(server.stub().pushClients.isEmpty());
    }

    @Test
    public void transmittedMessageShowsItsContent() {
        String json = "{\"nid\":7,\"title\":\"Notice\",\"content\":\"Berth A012 is over time\"}";
        Intent intent = new Intent(app, PushReceiver.class)
                .putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_VALUE,
                        new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));

        Robolectric.buildIntentService(PushReceiver.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.getTextOfLatestToast().contains("Berth A012 is over time"));
    }

    /** Starts the SDK as the app does and runs the intents it sends to the receiver. */
    private void deliverStartupIntents() {
        PushManager.getInstance().initialize(app, PushService.class);
        PushManager.getInstance().registerPushIntentService(app, PushReceiver.class);
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (PushReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildIntentService(PushReceiver.class, intent).create().handleIntent();
            }
        }
    }
}
