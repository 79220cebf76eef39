package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tap2free.R;
import com.example.tap2free.data.pojo.FaqQuestion;

import java.util.ArrayList;

import app.servers.ExpandClickListener;

/**
 * FAQ list: each question shows its answer while expanded; a tap on the row toggles it.
 */
public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.Holder> {
    public final ArrayList items = new ArrayList();

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        FaqQuestion question = (FaqQuestion) this.items.get(position);
        holder.question.setText(question.getQuestion());
        holder.answer.setText(question.getAnswer());
        holder.answer.setVisibility(question.isExpanded() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ExpandClickListener(this, position, 2));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView question;
        public final TextView answer;

        public Holder(View view) {
            super(view);
            this.question = view.findViewById(R.id.tvQuestion);
            this.answer = view.findViewById(R.id.tvAnswer);
        }
    }
}
