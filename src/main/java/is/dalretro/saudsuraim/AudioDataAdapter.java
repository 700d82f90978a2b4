/*
 * Shows a list of tracks in a RecyclerView, with one inflated row per entry, and passes the track
 * of a tapped row to a listener. The caller sets an active index, and that row gets a play icon
 * and the active colour, while the other rows alternate two colours by position. The list is
 * stored as given, not copied, so later changes to it or to the active index show only after the
 * adapter is notified.
 */
package is.dalretro.saudsuraim;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AudioDataAdapter extends RecyclerView.Adapter<AudioDataAdapter.AudioDataViewHolder> {
    private ArrayList<AudioData> audioDatas;
    /**
     * Starts at 0, so the first row is drawn as active until a caller sets another index; an index
     * outside the list marks no row.
     */
    private int activeIndex;
    private OnItemClickListener listener;

    public AudioDataAdapter(ArrayList<AudioData> audioDatas, OnItemClickListener listener) {
        this.audioDatas = audioDatas;
        this.listener = listener;
    }

    @Override
    public AudioDataViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.audiodata_layout, viewGroup, false);
        return new AudioDataViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AudioDataViewHolder audioDataViewHolder, int position) {
        // The position is passed so bind can compare it with activeIndex and choose the stripe
        // colour.
        audioDataViewHolder.bind(audioDatas.get(position), position, activeIndex, listener);
    }

    @Override
    public int getItemCount() {
        return audioDatas.size();
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public void setActiveIndex(int activeIndex) {
        // This only stores the index, and rows show the new highlight once they are bound again.
        this.activeIndex = activeIndex;
    }

    public class AudioDataViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView duration;
        TextView ayat;
        TextView translation;
        ImageView imagePlay;
        ImageView imageSurah;
        View itemView;
        OnItemClickListener listener;
        AudioData data;

        public AudioDataViewHolder(View itemView){
            super(itemView);
            this.itemView =  itemView;
            title =  this.itemView.findViewById(R.id.title);
            duration =  this.itemView.findViewById(R.id.text_dur);
            translation =  this.itemView.findViewById(R.id.translation);
            ayat =  this.itemView.findViewById(R.id.text_ayat);
            imagePlay =  this.itemView.findViewById(R.id.image_playing);
            imageSurah =  this.itemView.findViewById(R.id.img);
        }


        public void bind( final AudioData data, int position, int activeIndex, OnItemClickListener listener){
            this.data =  data;
            this.listener =  listener;
            title.setText(this.data.getTitle());
            duration.setText(this.data.getDuration());
            translation.setText(this.data.getTranslation());
            ayat.setText(this.data.getAyatCount()+" ayat");
            imageSurah.setImageResource(data.getImgRes());

            // A new listener is set on each bind so that a tap reports the track this row shows
            // now, not one from an earlier bind.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(data);
                }
            });
            // This runs on every bind because recycled rows keep the icon visibility and
            // background they had before.
            if(position == activeIndex){
                imagePlay.setVisibility(View.VISIBLE);
                itemView.setBackgroundColor(itemView.getResources().getColor(R.color.color_active));
            } else {
                imagePlay.setVisibility(View.GONE);
                // Rows that are not active alternate, with even positions 0, 2 and 4 white and odd
                // positions in the odd colour; the active row's colour replaces its stripe without
                // shifting the others.
                if (position % 2 == 0) {
                    itemView.setBackgroundColor(itemView.getResources().getColor(R.color.color_white));
                } else {
                    itemView.setBackgroundColor(itemView.getResources().getColor(R.color.color_odd));
                }
            }
        }
    }

    /**
     * The caller implements this, and it receives the track of the tapped row, not the row's
     * position.
     */
    public interface OnItemClickListener {
        public void onItemClicked(AudioData data);

    }
}
