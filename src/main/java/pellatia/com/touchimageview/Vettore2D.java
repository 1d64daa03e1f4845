/*
 * Mutable two-dimensional float vector with copy, set, add, length and subtract operations. A null
 * argument counts as the zero vector in the copy constructor and in set, and is ignored by
 * aggiungi. sottrai returns a new vector and does not check for null.
 */
package pellatia.com.touchimageview;

public class Vettore2D {
    private float x, y;

    public Vettore2D(float xP, float yP) {
        x = xP;
        y = yP;
    }

    public Vettore2D(Vettore2D orig) {
        if (orig == null) {
            x = 0;
            y = 0;
        } else {
            x = orig.x;
            y = orig.y;
        }
    }
    public float getX() { return x; }
    public float getY() { return y; }

    public void set(Vettore2D altro) {
        if (altro == null) {
            x = 0;
            y = 0;
        } else {
            x = altro.getX();
            y = altro.getY();
        }
    }
    public void set(float xVal, float yVal) {
        x = xVal;
        y = yVal;
    }

    public float getLength() {
        // Euclidean length; for example (3, 4) gives sqrt(9 + 16) = 5.
        return (float)Math.sqrt(x * x + y * y);
    }

    public void aggiungi(Vettore2D altro) {
        if (altro != null) {
            x += altro.x;
            y += altro.y;
        }
    }

    /**
     * Returns sx minus dx component by component; for example (5, 2) minus (1, 3) gives (4, -1).
     */
    public static Vettore2D sottrai(Vettore2D sx, Vettore2D dx) { return new Vettore2D(sx.getX() - dx.getX(), sx.getY() - dx.getY()); }
}
