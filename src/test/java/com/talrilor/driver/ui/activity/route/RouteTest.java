/*
 * Tests the approved driver's route flow from start to end: adding a route, seeing it on the main
 * screen, then deleting it. Each run starts a fresh backend, logs in, opens MainActivity and waits
 * for the empty routes view. These fields are shared by the setup and the single test. The test
 * fills AddRouteActivity through its place picker dialogs and the CarInfoActivity screen, then
 * saves. It checks the new row on the main list, deletes it by long-press, and checks the
 * backend's route data afterwards.
 */
package com.talrilor.driver.ui.activity.route;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.ui.activity.MainActivity;
import com.talrilor.driver.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The approved driver's routes in the route hall: add one, see it with its goods count, delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    /**
     * Kept so the test can read the backend's stored data once the route is deleted.
     */
    private BackendServer backend;
    private ActivityController<MainActivity> main;

    @Before
    public void logIn() {
        backend = TestBackend.start();
        TestBackend.logIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The test relies on the driver starting with no route, since it later expects exactly one
        // row.
        TestBackend.waitFor(() -> main.get().findViewById(R.id.clEmpty).getVisibility() == View.VISIBLE);
    }

    /**
     * Picks province, city and county in the place picker the chip opened.
     */
    private void pick(String... names) {
        // Works only on the most recent dialog, so the chip must have opened its picker just
        // before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        for (String name : names) {
            // Looked up again for each name, so each level of province, city and county is
            // searched in whatever list the dialog now shows.
            ListView list = find(root, ListView.class);
            TestBackend.lay(root);
            int position = 0;
            // Each name must appear in the list, because the loop stops only on a match.
            while (!name.equals(list.getItemAtPosition(position))) {
                position++;
            }
            shadowOf(list).performItemClick(position);
        }
    }

    /**
     * Depth-first search that checks the root first, then each child in order. It returns the
     * first view of the given type, or null when the tree has none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void confirmPicker() {
        // Confirms the latest picker dialog by tapping its "确定" text.
        TestBackend.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void addARouteSeeItsGoodsAndDeleteIt() {
        TestBackend.tap(main.get().findViewById(R.id.deliveryBtn));
        // The add screen's intent is taken from the application's started activities and replayed
        // into a separately built AddRouteActivity.
        Intent add = shadowOf(App.getInstance()).getNextStartedActivity();
        AddRouteActivity route = Robolectric.buildActivity(AddRouteActivity.class, add).setup().get();
        // The pickers read the province, city and region list, so the test waits until that list
        // has loaded.
        TestBackend.waitFor(() -> !Global.getProCityRegionList().isEmpty());

        TestBackend.tapText(route.findViewById(R.id.fLoadPlace), "选择");
        pick("北京市", "北京市", "东城区");
        // The next place is picked in the same dialog, which the test begins by tapping the label
        // of the province picked just before.
        TestBackend.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "北京市");
        pick("河北省", "石家庄市", "长安区");
        TestBackend.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "河北省");
        pick("天津市", "天津市", "滨海新区");
        // A fourth city is over the limit.
        TestBackend.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "天津市");
        pick("山东省", "青岛市", "市南区");
        // Three loading cities are accepted. The fourth pick gives the load_select_hint toast
        // instead of being added.
        assertEquals(route.getString(R.string.load_select_hint), ShadowToast.getTextOfLatestToast());
        confirmPicker();
        List<String> loading = TestBackend.texts(route.findViewById(R.id.fLoadPlace));
        // The chip group's texts start with the "选择" chip, followed by the three kept cities in
        // the order they were picked.
        assertEquals("[选择, 北京市, 石家庄市, 天津市]", loading.toString());

        TestBackend.tap(route.findViewById(R.id.confirmBtn));
        // With no unloading city, confirming only shows a hint and saves nothing.
        assertEquals(route.getString(R.string.please_select_unload_hint), ShadowToast.getTextOfLatestToast());

        // A city picked in a dialog that is cancelled is not kept.
        TestBackend.tapText(route.findViewById(R.id.flUnLoadPlace), "选择");
        pick("北京市", "北京市", "东城区");
        TestBackend.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        TestBackend.tapText(route.findViewById(R.id.flUnLoadPlace), "选择");
        pick("天津市", "天津市", "滨海新区");
        confirmPicker();
        assertEquals("[选择, 天津市]", TestBackend.texts(route.findViewById(R.id.flUnLoadPlace)).toString());

        TestBackend.tapText(route.findViewById(R.id.fCar), "选择");
        // CarInfoActivity is opened for a result. Its result is passed back to the route screen by
        // hand further down.
        Intent carPicker = TestBackend.startedForResult(route, TestBackend.opens(CarInfoActivity.class)).intent;
        CarInfoActivity cars = Robolectric.buildActivity(CarInfoActivity.class, carPicker).setup().get();
        RecyclerView grid = cars.findViewById(R.id.rvCarType);
        // Waits for the truck type grid to fill with more than ten entries before laying it out
        // and tapping one.
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() > 10);
        TestBackend.lay(grid);
        TestBackend.tapText(grid, "4.2");
        EditText length = cars.findViewById(R.id.etLength);
        length.setText("12.5");
        // Deleting the dot would leave 125 metres, which the field refuses.
        length.getText().delete(2, 3);
        assertEquals("12.5", length.getText().toString());
        // "0." passes the field's filter but is no length.
        length.setText("0.");
        TestBackend.tap(cars.findViewById(R.id.confirmBtn));
        assertEquals("车长不能为0米", ShadowToast.getTextOfLatestToast());
        length.setText("8");
        // The typed length stays when the row is bound again.
        grid.getAdapter().notifyDataSetChanged();
        TestBackend.lay(grid);
        assertEquals("8", ((EditText) cars.findViewById(R.id.etLength)).getText().toString());
        TestBackend.tap(cars.findViewById(R.id.confirmBtn));
        // Robolectric does not carry a result between activities built separately, so the car
        // screen's result code and intent are handed to the route screen here.
        shadowOf(route).receiveResult(carPicker, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        // The car chip now shows the chosen type "4.2" and the length "8" after "选择".
        assertEquals("[选择, 4.2, 8]", TestBackend.texts(route.findViewById(R.id.fCar)).toString());

        TestBackend.tap(route.findViewById(R.id.confirmBtn));
        // The screen finishing marks the save as done. The toast is checked only after that.
        TestBackend.waitFor(route::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the main screen makes it show the saved route, so its list goes
        // from empty to one row.
        main.pause().resume();
        RecyclerView routes = main.get().findViewById(R.id.rvRoute);
        TestBackend.waitFor(() -> routes.getAdapter().getItemCount() == 1);
        TestBackend.lay(routes);
        List<String> row = TestBackend.texts(routes.getChildAt(0));
        // The row's texts in order: loading cities joined by "/", the arrow, the unloading city,
        // type and length each with "米", and the goods count 1.
        assertEquals("[北京市/石家庄市/天津市, →, 天津市, 4.2米/8米, 1]", row.toString());
        assertEquals(main.get().getString(R.string.my_route_count, "1"), ((TextView) main.get().findViewById(R.id.tvRouteCount)).getText().toString());

        routes.getChildAt(0).performLongClick();
        // The long-press opens a popup. Tapping its content view deletes the route.
        View delete = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        TestBackend.tap(delete);
        TestBackend.waitFor(() -> main.get().findViewById(R.id.clEmpty).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted route is gone from the backend's "lines" array as well as from the screen.
        assertTrue(backend.data().getAsJsonArray("lines").size() == 0);
    }
}
