/*
 * Tests the agreement screen for driver 13800000001 against the backend's default data. On wb-1
 * the driver accepts an existing agreement; on wb-2 the driver proposes one, and after a rejection
 * amends it. open reaches the screen as a user does: from the waybill's detail, once it has
 * loaded, through the e-agreement tap. It returns only when the goods name has filled in. stored
 * finds the backend's agreement record by orderUuid, and the tests change that record directly to
 * play the shipper's side.
 */
package com.talrilor.driver.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The electronic freight agreement of a waybill, opened from the waybill's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    private BackendServer backend;

    @Before
    public void logIn() {
        backend = TestBackend.start();
        TestBackend.logIn("13800000001");
    }

    private AgreementDetailsActivity open(String waybill) {
        WayBillDetailActivity detail = Robolectric.buildActivity(WayBillDetailActivity.class,
                new Intent(App.getInstance(), WayBillDetailActivity.class).putExtra("order_id", waybill)).setup().get();
        // The e-agreement tap waits until the waybill's state has loaded, as a user would see it.
        TestBackend.waitFor(() -> ((TextView) detail.findViewById(R.id.tvState)).getText().length() > 0);
        // TestBackend.tap idles a second first, so the app's half-second tap guard does not drop
        // this tap.
        TestBackend.tap(detail.findViewById(R.id.tvEAgreement));
        AgreementDetailsActivity agreement = Robolectric.buildActivity(AgreementDetailsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> ((TextView) agreement.findViewById(R.id.a_goodsName)).getText().length() > 0);
        return agreement;
    }

    private static String state(AgreementDetailsActivity agreement) {
        return ((TextView) agreement.findViewById(R.id.tv_approve_state)).getText().toString();
    }

    private JsonObject stored(String waybill) {
        // Searches the live agreements array in order and returns the first match by orderUuid, or
        // null when none matches.
        for (JsonElement agreement : backend.data().getAsJsonArray("agreements")) {
            if (waybill.equals(agreement.getAsJsonObject().get("orderUuid").getAsString())) {
                return agreement.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theDriverAgreesToTheShippersAgreement() {
        AgreementDetailsActivity agreement = open("wb-1");
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.ll_approve_actions).getVisibility());
        // 3500 is the freight already set on wb-1's agreement in the default data.
        assertEquals("3500", ((TextView) agreement.findViewById(R.id.et_totalFreight_text)).getText().toString());
        // The terms show, and agreeing waits for the driver to accept them.
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.ll_approve_law).getVisibility());
        // Agreeing stays disabled until the terms checkbox is ticked on the next tap.
        assertFalse(agreement.findViewById(R.id.a_agree).isEnabled());
        TestBackend.tap(agreement.findViewById(R.id.agreeCheckBox));
        TestBackend.tap(agreement.findViewById(R.id.a_agree));
        TestBackend.waitFor(() -> agreement.getString(R.string.agreement_shtg).equals(state(agreement)));
        assertEquals(View.GONE, agreement.findViewById(R.id.ll_approve_actions).getVisibility());
        // Status "1" is what agreeing stores on the backend record.
        assertEquals("1", stored("wb-1").get("status").getAsString());
    }

    @Test
    public void theDriverProposesAnAgreementAndAmendsItOnceRejected() {
        AgreementDetailsActivity agreement = open("wb-2");
        assertEquals("建材", ((TextView) agreement.findViewById(R.id.a_goodsName)).getText().toString());
        ((EditText) agreement.findViewById(R.id.et_totalFreight)).setText("2800");
        // A freight amount alone leaves the submit button disabled; the freight term is required
        // too.
        assertFalse(agreement.findViewById(R.id.nextBtn).isEnabled());
        ((EditText) agreement.findViewById(R.id.a_freightTerm)).setText("到货付清");
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.ll_approve_law).getVisibility());
        // With both fields filled, the button still waits for the terms checkbox.
        assertFalse(agreement.findViewById(R.id.nextBtn).isEnabled());
        TestBackend.tap(agreement.findViewById(R.id.agreeCheckBox));
        assertTrue(agreement.findViewById(R.id.nextBtn).isEnabled());
        TestBackend.tap(agreement.findViewById(R.id.nextBtn));
        TestBackend.waitFor(() -> agreement.getString(R.string.agreement_ddsh).equals(state(agreement)));
        // The new agreement for wb-2 is stored with d-1 as its creator.
        assertEquals("d-1", stored("wb-2").get("creator").getAsString());

        // The shipper rejects it.
        stored("wb-2").addProperty("status", "2");
        AgreementDetailsActivity rejected = open("wb-2");
        assertEquals(rejected.getString(R.string.agreement_ybh), state(rejected));
        // On a rejected agreement, the same button is labelled with the modify string.
        assertEquals(rejected.getString(R.string.agreement_modify), ((TextView) rejected.findViewById(R.id.nextBtn)).getText().toString());
        ((EditText) rejected.findViewById(R.id.et_totalFreight)).setText("3000");
        TestBackend.tap(rejected.findViewById(R.id.nextBtn));
        TestBackend.waitFor(() -> rejected.getString(R.string.agreement_ddsh).equals(state(rejected)));
        assertEquals("3000", stored("wb-2").get("totalFreight").getAsString());
        // Amending saves the new freight of 3000 and puts status back to "0".
        assertEquals("0", stored("wb-2").get("status").getAsString());
    }
}
