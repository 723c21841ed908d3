/*
 * Handles two kinds of taps chosen by action. Action 0 toggles a category checkbox in a filter
 * list and saves the choice. Any other value submits a problem report. The meaning of first,
 * second and third depends on action, and each branch casts them, so a listener built with the
 * wrong objects fails with ClassCastException on the first tap. The toggle branch reaches the
 * FilterCategoriesActivity through the adapter's context and writes through its dbHelper. The
 * report branch checks the text and the connection, then runs a MultiLoadTask built from the
 * container's repository and ApiConfig.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.NetworkUtils;

import app.callbacks.CallbackWrapper;
import app.components.ComponentContainer;
import config.ApiConfig;
import data.ActivationRepository;
import model.CategoryItem;
import actions.ActionRunnable;
import app.loader.MultiLoadTask;
import lantevik.binge4k.R;
import lantevik.streambox.activity.FilterCategoriesActivity;

public final class ActionClickListener2 implements View.OnClickListener {

    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;


    /**
     * Arguments come in the order (first, second, third, action). For action 0 they must be a
     * FilterAdapter, a CategoryItem and a CheckboxViewHolder; for any other action they must be a
     * ComponentContainer, an EditText and a String.
     */
    public ActionClickListener2(Object first, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                FilterAdapter myAdapter = (FilterAdapter) first;
                final CategoryItem itemList = (CategoryItem) second;
                final CheckboxViewHolder myViewHolder = (CheckboxViewHolder) third;

                // The flag is flipped before anything else, so the icon, the database write and
                // the toast below all see the new state.
                itemList.setSelected(!itemList.getSelected());

                myViewHolder.checkboxIcon.setImageResource(
                        Boolean.TRUE.equals(itemList.getSelected()) ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank
                );

                // The adapter's context must be an ActionRunnable whose activity is the
                // FilterCategoriesActivity, and isChanged is set on that activity to mark that the
                // filter was edited.
                ActionRunnable actionRunnable = (ActionRunnable) myAdapter.context;
                boolean selected = itemList.getSelected();
                String categoryId = itemList.getCategoryId();
                FilterCategoriesActivity activity = (FilterCategoriesActivity) actionRunnable.activity;
                activity.isChanged = true;
                // pageType picks the filter table: "series" and "movie" each have their own table,
                // and any other value, including an unexpected one, goes to "filter_live".
                switch (activity.pageType) {
                    case "series" -> {
                        if (selected) {
                            activity.dbHelper.addToFilter("filter_series", categoryId);
                        } else {
                            activity.dbHelper.removeFromFilter("filter_series", categoryId);
                        }
                    }
                    case "movie" -> {
                        if (selected) {
                            activity.dbHelper.addToFilter("filter_movie", categoryId);
                        } else {
                            activity.dbHelper.removeFromFilter("filter_movie", categoryId);
                        }
                    }
                    default -> {
                        if (selected) {
                            activity.dbHelper.addToFilter("filter_live", categoryId);
                        } else {
                            activity.dbHelper.removeFromFilter("filter_live", categoryId);
                        }
                    }
                }
                Toasty.makeText(activity, activity.getString(selected ? R.string.list_success : R.string.list_remove_success), Toast.LENGTH_LONG);
                return;
            default:
                ComponentContainer container = (ComponentContainer) first;
                final EditText editText = (EditText) second;
                final String errorMessage = (String) third;
                Context context = (Activity) container.activity;
                // Blank or whitespace-only text gets an inline error, focus moves back to the
                // field, and nothing is sent.
                if (editText.getText().toString().trim().isEmpty()) {
                    editText.setError(context.getString(R.string.please_describe_the_problem));
                    editText.requestFocus();
                    return;
                }

                // The trimmed text is used only for the check above; the description that is sent
                // keeps its original spacing.
                String description = editText.getText().toString();
                ApiConfig config = (ApiConfig) container.apiConfig;
                // With no connection only a short toast is shown, and no request is built.
                if (!NetworkUtils.isConnected(context)) {
                    Toast.makeText(context, context.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                }else {
                    // The request is tagged "post_report" and carries the error message, the
                    // description and the account credentials from ApiConfig. CallbackWrapper
                    // around the container receives the result.
                    MultiLoadTask contactListTask = new MultiLoadTask(
                            new CallbackWrapper(container),
                            ((ActivationRepository) container.repository).request(
                                    "post_report",
                                    errorMessage,
                                    description,
                                    config.getUsername(),
                                    config.getPassword()
                            )
                    );
                    contactListTask.execute(null);
                }
        }
    }
}
