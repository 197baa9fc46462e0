// Stands in for the rating dialog's listener for ratings above the threshold.
package a.a.a;

public interface d_2 {
    void a_(int rate);
}
