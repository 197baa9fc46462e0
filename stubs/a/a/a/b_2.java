// Stands in for the rating dialog's listener for ratings at or below the threshold.
package a.a.a;

public interface b_2 {
    void a(int rate);
}
