/*
 * Pans and zooms the bitmap by adding each gesture step to one Matrix that is never reset.
 * onTouchEvent runs a small state machine. A first finger down starts a drag from its point. A
 * second finger far enough away switches to zoom and stores the midpoint and distance of the two
 * fingers. Each move then post-translates by the finger's step, or post-scales about that midpoint
 * by the ratio of the new distance to the old one. Lifting any finger ends the gesture until the
 * next first-finger down.
 */
package pellatia.com.touchimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that shows its bitmap through the image matrix: one finger drags it, two fingers
 * pinch to zoom about their midpoint.
 */
public class TouchImageView extends ImageView {
    private static final int NESSUNO = 0, TRASCINA = 1, ZOOM = 2;

    private final Matrix matrice = new Matrix();
    private int modalita = NESSUNO;
    // Last point of the dragging finger, and midpoint and distance of the two pinching fingers.
    private final Vettore2D ultimo = new Vettore2D(0, 0);
    private Vettore2D medio;
    /**
     * Set again after every zoom step, so the scaling is incremental: going from 100 to 150 to 200
     * apart scales by 1.5 and then by 200/150, which makes 2 in all.
     */
    private float distanza;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView only uses the matrix passed to setImageMatrix when its scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
    }

    private static Vettore2D punto(MotionEvent event, int i) {
        return new Vettore2D(event.getX(i), event.getY(i));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ultimo.set(punto(event, 0));
                modalita = TRASCINA;
                break;
            // If the fingers are too close, the mode stays TRASCINA and the first finger keeps
            // dragging.
            case MotionEvent.ACTION_POINTER_DOWN:
                Vettore2D primo = punto(event, 0), secondo = punto(event, 1);
                distanza = Vettore2D.sottrai(secondo, primo).getLength();
                // Fingers that touch almost the same point give no distance to zoom by.
                if (distanza > 10f) {
                    medio = new Vettore2D(primo);
                    medio.aggiungi(secondo);
                    // The midpoint is half the sum: (100, 200) and (200, 200) give (150, 200).
                    medio.set(medio.getX() / 2, medio.getY() / 2);
                    modalita = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (modalita == TRASCINA) {
                    Vettore2D ora = punto(event, 0);
                    Vettore2D spostamento = Vettore2D.sottrai(ora, ultimo);
                    matrice.postTranslate(spostamento.getX(), spostamento.getY());
                    // Moving the reference point forward makes each move add only its own step.
                    ultimo.set(ora);
                } else if (modalita == ZOOM && event.getPointerCount() > 1) {
                    float nuova = Vettore2D.sottrai(punto(event, 1), punto(event, 0)).getLength();
                    if (nuova > 10f) {
                        matrice.postScale(nuova / distanza, nuova / distanza, medio.getX(), medio.getY());
                        distanza = nuova;
                    }
                }
                setImageMatrix(matrice);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                modalita = NESSUNO;
                break;
        }
        // Returning true for the down event keeps the rest of the gesture coming to this view.
        return true;
    }
}
