package pellaren.serv_test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeSetTest {
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
    }

    private time_set open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), time_set.class)
                .putExtra("pref_name", "vibrOff_time").putExtra("pref_hint", "подсказка");
        return Robolectric.buildActivity(time_set.class, intent).setup().get();
    }

    private time_set enter(String text) {
        time_set editor = open();
        ((EditText) editor.findViewById(R.id.ed3112)).setText(text);
        editor.findViewById(R.id.btn3146).performClick();
        return editor;
    }

    @Test
    public void showsStoredValueAndSavesWithinBounds() {
        prefs().edit().putInt("vibrOff_time", 35).commit();
        time_set editor = open();
        assertEquals("35", ((EditText) editor.findViewById(R.id.ed3112)).getText().toString());
        assertEquals("подсказка", ((TextView) editor.findViewById(R.id.tv3121)).getText().toString());

        for (int value : new int[] {1, 5000}) {
            editor = enter(String.valueOf(value));
            assertEquals(value, prefs().getInt("vibrOff_time", -1));
            assertTrue(editor.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        }
    }

    @Test
    public void outOfBoundsWarnsAndPutsTheStoredValueBack() {
        prefs().edit().putInt("vibrOff_time", 35).commit();
        String[][] cases = {{"0", "Минимальная длительность 1 мсек."}, {"5001", "Максимальная длительность 5000 мсек."}};
        for (String[] c : cases) {
            time_set editor = enter(c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals("35", ((EditText) editor.findViewById(R.id.ed3112)).getText().toString());
            assertFalse(editor.isFinishing());
            assertEquals(35, prefs().getInt("vibrOff_time", -1));
        }
    }

    @Test
    public void textThatIsNoNumberIsRefused() {
        prefs().edit().putInt("vibrOff_time", 35).commit();
        for (String text : new String[] {"", "abc"}) {
            time_set editor = enter(text);
            assertEquals("Введено недопустимое значение. Попробуйте еще раз.", ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());
            assertEquals(35, prefs().getInt("vibrOff_time", -1));
        }
    }
}
