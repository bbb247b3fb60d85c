/*
 * Builds a dashboard screen as a vertical RecyclerView. Each row is one class name from
 * getActivityClasses(), which by default reads the activity_000_classes array. Each row turns its
 * name into a component in the app's own package. It shows the manifest label when the package
 * manager finds that activity, and the bare name otherwise. A tap starts the component through
 * ActivityNavigator. MivorioActivity.onCreate calls setContentLayout after the theme is applied
 * and before the title is set.
 */
package com.mivorio.dev733677.app835656;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of dashboard screens: a list of the app's screens named in getActivityClasses(), each shown
 * with its manifest label and opened on a tap.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void setContentLayout() {
        RecyclerView list = new DetachingRecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ScreenAdapter(getActivityClasses()));
        setContentView(list);
    }

    final class ScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] classes;

        ScreenAdapter(String[] classes) {
            this.classes = classes;
        }

        @Override
        public int getItemCount() {
            return classes.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Names are taken as relative to the package: for example, Foo becomes PACKAGE.Foo. A
            // listed name must therefore be a class directly in the app package.
            final ComponentName screen = new ComponentName(getPackageName(), getPackageName() + "." + classes[position]);
            CharSequence title = classes[position];
            try {
                // Flag 0 asks for no extra metadata. A failed lookup keeps the raw class name as
                // the title.
                title = getPackageManager().getActivityInfo(screen, 0).loadLabel(getPackageManager());
            } catch (PackageManager.NameNotFoundException e) {
                // Listed but not declared: the class name stands in for the label.
            }
            ((TextView) holder.itemView).setText(title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind sets a new listener, so a recycled row opens the screen it shows
                    // now, not the one it showed before.
                    ActivityNavigator.start(MivorioRecyclerActivity.this, new Intent().setComponent(screen));
                }
            });
        }
    }
}
