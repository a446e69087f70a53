/*
 * Shows selectable languages in a RecyclerView, each row with a name, a description and a
 * LoadingOK marker. Rows come from setSystemLanguage, which uses the lists in Constants, or from
 * initData, which picks LC entries by support flags. Both keep keyList parallel to the rows,
 * mapping a row position to its language key. updateSelect marks the row with the matching key,
 * and a click reports that key, not the position.
 */
package com.mc.tas.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.tas.base.R;
import com.mc.tas.base.utils.Constants;
import com.mc.tas.base.view.LoadingOK;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.VH> {

    private final Context mContext;
    public OnItemClickListener onItemClickListener;
    public List<Integer> keyList = new ArrayList<>();
    private String[] dataStr;
    private String[] dataDesc;
    /**
     * -1 matches no key, since keys are list indexes, so no row starts marked.
     */
    private int selectKey = -1;

    public LanguageAdapter(Context context) {
        mContext = context;
        dataStr = new String[0];
        dataDesc = new String[0];
    }

    /**
     * Descriptions are each locale's language name written in systemLanguage, e.g. English becomes
     * "Englisch" for "de", and keys are the indexes 0 to n-1. No refresh is requested here, so the
     * rows change at the next notify, such as from updateSelect.
     */
    public void setSystemLanguage(String systemLanguage) {
        dataDesc = new String[Constants.getLanguageList().size()];
        dataStr = new String[Constants.getSublanguageList().size()];
        keyList.clear();
        for (int i = 0; i < Constants.getSublanguageList().size(); i++) {
            dataStr[i] = Constants.getSublanguageList().get(i);
            keyList.add(i);
        }

        for (int i = 0; i < Constants.getLanguageList().size(); i++) {
            dataDesc[i] = Constants.getLanguageList().get(i).getDisplayLanguage(Locale.forLanguageTag(systemLanguage));
        }
    }

    /**
     * Each entry is the flag for the LC index at the same position. Only a value of 1 keeps that
     * language, and indexes past LC.languageStr are dropped, so [1, 0, 1] makes keys 0 and 2 rows
     * 0 and 1. A null list leaves the current rows.
     */
    public void initData(List<Integer> supportLanguageList) {
        if (supportLanguageList == null) {
            return;
        }

        keyList.clear();
        for (int i = 0; i < supportLanguageList.size(); i++) {
            // The null test must come first, because comparing a null Integer with 1 unboxes it
            // and throws.
            if (supportLanguageList.get(i) != null && supportLanguageList.get(i) == 1 && i < LC.languageStr.length) {
                keyList.add(i);
            }
        }

        dataStr = new String[keyList.size()];
        dataDesc = new String[keyList.size()];
        for (int i = 0; i < keyList.size(); i++) {
            int index = keyList.get(i);
            dataStr[i] = LC.languageStr[index];
            dataDesc[i] = mContext.getString(LC.languageDesc[index]);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ix_language, parent, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.name.setText(dataStr[position]);
        holder.desc.setText(dataDesc[position]);
        // With no keys, the row gets its texts but no marker state or click handler.
        if (keyList.size() <= 0) {
            return;
        }

        final int key = keyList.get(position);
        if (selectKey == key) {
            holder.ok.stateOK();
        } else {
            holder.ok.stateNone();
        }

        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(key, holder.ok);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataStr.length;
    }

    public void updateSelect(int key) {
        this.selectKey = key;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onItemClick(int key, LoadingOK ok);
    }

    public static class VH extends RecyclerView.ViewHolder {

        TextView name;
        TextView desc;
        LoadingOK ok;

        public VH(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            desc = itemView.findViewById(R.id.tv_desc);
            ok = itemView.findViewById(R.id.sign);
        }
    }

    /**
     * Parallel tables in which one index names a language and its description string, so entries
     * must be added or reordered in both. initData bounds indexes by languageStr alone, so
     * languageDesc must be at least as long.
     */
    static class LC {
        static final String[] languageStr = new String[]{
                "简体中文",
                "English",
                "Русский ",
                "Polski ",
                "Deutsch",
                "Français",
                "한국어",
                "Português-Brasileiro",
                "Español ",
                "Magyar",
                "Italiano",
                "繁體中文",
                "Türkçe",
                "日本語"
        };

        //详情
        static final int[] languageDesc = new int[]{
                R.string.simplified_chinese,
                R.string.english,
                R.string.russian,
                R.string.polish,
                R.string.german,
                R.string.french,
                R.string.korean,
                R.string.brazilian_portuguese,
                R.string.spanish,
                R.string.hungarian,
                R.string.italian,
                R.string.traditional_chinese,
                R.string.turkish,
                R.string.japanese
        };
    }
}
