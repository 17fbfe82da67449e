/*
 * Drives each calculator form through Screens with known inputs and checks the score text, the
 * level message with its colour, and rows of the level legend. It also checks the BMI level
 * boundaries and unit handling directly in Utils, the unit switch's colours, and the messages for
 * missing or non-numeric fields. Every test starts from a fresh MainActivity created in start().
 */
package com.obtalia.bmicalculator;

import static com.obtalia.bmicalculator.Screens.row;
import static com.obtalia.bmicalculator.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obtalia.bmicalculator.utilities.Utils;
import com.obtalia.ui.FlatSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    private MainActivity main;

    @Before
    public void start() {
        main = Screens.start();
    }

    /**
     * A level is checked by its message and by the text colour, which must be the entry at that
     * index in the calculator's colour array from Constants.
     */
    private static void assertLevel(ResultActivity result, int[] colors, int level, String message) {
        TextView congrats = result.findViewById(R.id.textCongrats);
        assertEquals(message, congrats.getText().toString());
        assertEquals(colors[level], congrats.getCurrentTextColor());
    }

    @Test
    public void bmi() {
        Screens.calculate(main, 0, true, false, R.id.inputHeight, "170", R.id.inputWeight, "70", R.id.inputAge, "30");
        ResultActivity result = Screens.result(main);

        // 70 / 1.70² = 70 / 2.89 = 24.221..., shown with two decimals, which is level 1, normal
        // weight.
        assertEquals("24.22", text(result, R.id.textScore));
        assertLevel(result, Constants.getBmiColors(result), 1, "Your weight is normal.");
        View legend = result.findViewById(R.id.listInformation);
        assertEquals(6, ((ListView) legend).getAdapter().getCount());
        assertEquals("Obese class III", text(row(legend, 5), R.id.categoryName));
        assertEquals("40 and above", text(row(legend, 5), R.id.categoryScore));
    }

    @Test
    public void bmiInInchesAndPounds() {
        // 67 in and 154 lb are about 170.2 cm and 69.9 kg, so the score lands just under the
        // metric 24.22.
        View form = Screens.calculate(main, 0, false, true, R.id.inputHeight, "67", R.id.inputWeight, "154", R.id.inputAge, "30");
        assertEquals("inches", text(form, R.id.labelUnitHeight));
        assertEquals("pounds", text(form, R.id.labelUnitWeight));
        assertEquals("Imperial", text(form, R.id.toggleMessage));

        assertEquals("24.12", text(Screens.result(main), R.id.textScore));
    }

    @Test
    public void bmiLevelBoundaries() {
        // Each level's lower bound is inclusive: 18.5 is already level 1, 25.0 is level 2 and 40
        // is level 5, while 39.9 stays in level 4.
        assertEquals(0, Utils.classifyBMI(18.4));
        assertEquals(1, Utils.classifyBMI(18.5));
        assertEquals(2, Utils.classifyBMI(25.0));
        assertEquals(4, Utils.classifyBMI(39.9));
        assertEquals(5, Utils.classifyBMI(40));
    }

    @Test
    public void waistToHeightUsesTheTableOfTheGenderOrOfChildren() {
        // Laid out as id, text pairs; index 5 is the age value, which is replaced below.
        Object[] fields = {R.id.inputHeight, "100", R.id.inputWaist, "62", R.id.inputAge, "30"};
        Screens.calculate(main, 1, true, false, fields);
        ResultActivity men = Screens.result(main);
        // 62 / 100 = 0.620, which the men's table puts in level 4, the 0.58 to 0.63 band.
        assertEquals("0.620", text(men, R.id.textScore));
        assertLevel(men, Constants.getWHtRColors(men), 4, "You are very overweight.");
        assertEquals("0.58 to 0.63", text(row(men.findViewById(R.id.listInformation), 4), R.id.categoryScore));

        // Same inputs with the gender switch off: the women's table starts its top level at 0.58,
        // so 0.620 is level 5.
        Screens.calculate(main, 1, false, false, fields);
        ResultActivity women = Screens.result(main);
        assertLevel(women, Constants.getWHtRColors(women), 5, "You are obese.");
        assertEquals("0.58 and above", text(row(women.findViewById(R.id.listInformation), 5), R.id.categoryScore));

        // Age 14 brings up the children's table, where 0.620 falls in level 3, the 0.52 to 0.64
        // band, and the level 5 row has no score text.
        fields[5] = "14";
        Screens.calculate(main, 1, false, false, fields);
        ResultActivity child = Screens.result(main);
        assertLevel(child, Constants.getWHtRColors(child), 3, "You are overweight.");
        View legend = child.findViewById(R.id.listInformation);
        assertEquals("0.52 to 0.64", text(row(legend, 3), R.id.categoryScore));
        assertEquals("", text(row(legend, 5), R.id.categoryScore));
    }

    @Test
    public void bodyFatForEachGender() {
        Object[] fields = {R.id.inputHeight, "178", R.id.inputWaist, "85", R.id.inputNeck, "38", R.id.inputHip, "95", R.id.inputAge, "30"};
        Screens.calculate(main, 2, true, false, fields);
        ResultActivity men = Screens.result(main);
        // The same body measurements give a different result for each gender: 16.44% for men and
        // 26.08% for women, each in its own legend band.
        assertEquals("16.44%", text(men, R.id.textScore));
        assertLevel(men, Constants.getBFPColors(men), 2, "Your body fat is that of a fit person.");
        assertEquals("14% to 18%", text(row(men.findViewById(R.id.listInformation), 2), R.id.categoryScore));

        Screens.calculate(main, 2, false, false, fields);
        ResultActivity women = Screens.result(main);
        assertEquals("26.08%", text(women, R.id.textScore));
        assertLevel(women, Constants.getBFPColors(women), 3, "Your body fat is average.");
        assertEquals("25% to 32%", text(row(women.findViewById(R.id.listInformation), 3), R.id.categoryScore));
    }

    @Test
    public void bodyFatInInchesEqualsCentimeters() {
        // Dividing every centimetre value by 2.54 gives inches; system 1 must give the same
        // percentage within 1e-9, so the unit change cancels out.
        assertEquals(Utils.calculateBFP("male", 178, 85, 38, 95, 0),
                Utils.calculateBFP("male", 178 / 2.54, 85 / 2.54, 38 / 2.54, 95 / 2.54, 1), 1e-9);
    }

    @Test
    public void weightLossAndGainKeepTheCurrentWeightForNextTime() {
        Screens.calculate(main, 3, false, false, R.id.inputWeight, "80", R.id.inputWeightCurrent, "72.5");
        ResultActivity loss = Screens.result(main);
        // (72.5 - 80) / 80 = -0.09375, shown as -9.4 % with one decimal and a space before the
        // sign.
        assertEquals("-9.4 %", text(loss, R.id.textScore));
        assertEquals("You lost 9.4% of your weight.", text(loss, R.id.textCongrats));

        // Only the current weight is typed. The start weight field already holds 72.5, the last
        // current weight, and (75 - 72.5) / 72.5 = 0.0345 gives 3.4 %.
        View form = Screens.calculate(main, 3, false, false, R.id.inputWeightCurrent, "75");
        assertEquals("72.5", text(form, R.id.inputWeight));
        ResultActivity gain = Screens.result(main);
        assertEquals("3.4 %", text(gain, R.id.textScore));
        assertEquals("You gained 3.4% of your weight.", text(gain, R.id.textCongrats));
    }

    @Test
    public void theUnitSwitchPaintsEachStateInItsOwnColour() {
        // Distinct colours for the on and off ovals, so painting either oval in the other's colour
        // fails the asserts.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.oval_background_on, "#ff0000")
                .addAttribute(R.attr.oval_background_off, "#0000ff").build();
        FlatSwitch unit = new FlatSwitch(main, attrs);
        assertEquals(Color.RED, ((ShapeDrawable) unit.findViewById(R.id.background_oval_on).getBackground()).getPaint().getColor());
        assertEquals(Color.BLUE, ((ShapeDrawable) unit.findViewById(R.id.background_oval_off).getBackground()).getPaint().getColor());
    }

    @Test
    public void anEmptyOrUnreadableFieldShowsAMessageAndStartsNothing() {
        // Weight is left empty, so a toast appears and no result activity starts.
        Screens.calculate(main, 0, true, false, R.id.inputHeight, "170", R.id.inputAge, "30");
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Each row is the form at the drawer position equal to its index: a decimal age for BMI,
        // and a lone "." in one field for each of the other three.
        Object[][] forms = {
                {R.id.inputHeight, "170", R.id.inputWeight, "70", R.id.inputAge, "30.5"},
                {R.id.inputHeight, ".", R.id.inputWaist, "62", R.id.inputAge, "30"},
                {R.id.inputHeight, "178", R.id.inputWaist, "85", R.id.inputNeck, ".", R.id.inputHip, "95", R.id.inputAge, "30"},
                {R.id.inputWeight, "80", R.id.inputWeightCurrent, "."}};
        for (int position = 0; position < forms.length; position++) {
            Screens.calculate(main, position, true, false, forms[position]);
            assertEquals("Please enter numbers only", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
