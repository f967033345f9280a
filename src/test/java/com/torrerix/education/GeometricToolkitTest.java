/*
 * Opens the toolkit from its card on "geometric_toolkit" and works the shape list. Choosing a
 * shape sets the drawn shape type and shows as many input boxes as that shape needs. Compute
 * refuses to run while a side is missing, and copy puts the result on the clipboard. Changing
 * shape clears the inputs and the result.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.activity.GeometricToolkitActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.databinding.EducationActivityGeometricToolkitBinding;
import com.torrerix.education.databinding.EducationViewGeometricToolkitBinding;
import com.torrerix.education.view.GeometricShapeView;
import com.torrerix.education.view.GeometricToolkitView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 几何工具: the card opens the toolkit, where the chosen shape asks for its sides and gives its area. */
@RunWith(RobolectricTestRunner.class)
public class GeometricToolkitTest {

    @Test
    public void aChosenShapeTakesItsSidesAndGivesItsArea() {
        ZhengDaContentActivity page = openPage("geometric_toolkit").get();
        GeometricToolkitView card = one(page, GeometricToolkitView.class);
        click(EducationViewGeometricToolkitBinding.bind(card.getChildAt(0)).geometricMain);
        GeometricToolkitActivity toolkit = next(GeometricToolkitActivity.class).get();
        EducationActivityGeometricToolkitBinding b = toolkit.getBinding();

        // six shapes to choose from; a circle to begin with, with one input
        RecyclerView shapes = b.startNav;
        assertEquals(6, shapes.getAdapter().getItemCount());
        assertEquals(GeometricShapeView.ShapeType.CIRCLE, b.geometricShape.getShapeType());
        // Box B is hidden, which confirms that the circle takes a single input.
        assertEquals(View.GONE, b.inputBoxB.getVisibility());

        // the trapezoid: three inputs, (a + b) * h / 2
        click(shapes.findViewHolderForAdapterPosition(5).itemView);
        assertEquals(GeometricShapeView.ShapeType.TRAPEZOID, b.geometricShape.getShapeType());
        assertEquals(View.VISIBLE, b.inputBoxC.getVisibility());
        b.inputA.setText("3");
        b.inputB.setText("5");
        // A missing side shows one toast and leaves the output empty.
        click(b.compute); // no height yet
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", b.output.getText().toString());
        b.inputC.setText("2");
        click(b.compute);
        // (3 + 5) × 2 / 2 = 8, shown with two decimals.
        assertEquals("8.00", b.output.getText().toString());

        click(b.copy);
        ClipboardManager clipboard = (ClipboardManager) toolkit.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the exact shown text on the clipboard.
        assertEquals("8.00", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // another shape clears the inputs and the result: the rectangle wants two sides
        click(shapes.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(GeometricShapeView.ShapeType.RECTANGLE, b.geometricShape.getShapeType());
        assertEquals("", b.inputA.getText().toString());
        assertEquals("", b.output.getText().toString());
        // Box C hides again because a rectangle takes two sides.
        assertEquals(View.GONE, b.inputBoxC.getVisibility());
    }
}
