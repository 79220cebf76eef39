package F0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter whose rows are c0_2 holders.
 */
public abstract class E_2 extends RecyclerView.Adapter<c0_2> {
}
