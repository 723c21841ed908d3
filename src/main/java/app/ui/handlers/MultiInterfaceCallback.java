/*
 * Adapts one target object to many callback interfaces: each interface method casts target to the
 * type it expects and acts on it. Only accept, createInstance and getComponents read kind to
 * choose a branch, while the other methods each assume the target type of their one use. The
 * callbacks cover tab reset, in-app message display, subtitle chunks, deferred completion, logout,
 * track selection, reflective object creation, blur radius, user list clicks, content committed by
 * an input method and component creation. A caller must pair the target with the method that will
 * be called on it, or the cast fails with a ClassCastException.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import json.UnsafeAllocator;
import reflection.ReflectionHelper;
import runtime.RuntimeType;
import lantevik.binge4k.R;

public final class MultiInterfaceCallback implements app.dialog.Resettable, app.dialog.Listener, auth.Logoutable, seekbar.RadiusListener, trackselection.TrackSelectionFactory, futures.Consumer2, json.TypeAdapterFactory, util.ComponentHandler, app.dialog.ActionCallback2 {
    /**
     * Branch selector for accept (7, 17, any other), createInstance (12, any other) and
     * getComponents (8, any other). Every other method ignores it.
     */
    public final int kind;
    /**
     * Every method casts this object, and the type it needs depends on which method is called and,
     * for three of them, on kind.
     */
    public final Object target;

    public MultiInterfaceCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void resetFirstTab() {
        lantevik.streambox.activity.ui.VibeUIActivity vibeUIActivity = (lantevik.streambox.activity.ui.VibeUIActivity) this.target;
        vibeUIActivity.viewPager.setCurrentItem(0);
        vibeUIActivity.recreate();
    }

    @Override
    public final void accept(Object obj) {
        // Kind 7 forwards an in-app message event, kind 17 turns a subtitle chunk into a buffer,
        // and any other kind appends the chunk to a list builder.
        switch (this.kind) {
            case 7:
                inappmessaging.InAppMessageHandler inAppMessageHandler = (inappmessaging.InAppMessageHandler) this.target;
                model.InAppMessageEvent inAppMessageEvent = (model.InAppMessageEvent) obj;
                FlexibleCallback flexibleCallback = inAppMessageHandler.displayCallback;
                // With no display callback set, the event is dropped without an error.
                if (flexibleCallback != null) {
                    model.MessageAction messageAction = inAppMessageEvent.action;
                    messages.MessageComponents messageComponents = inAppMessageHandler.components;
                    // The content holder gets each part of the handler's components, cast to its
                    // concrete type, plus the event's action and id. The action is also passed as
                    // the first argument.
                    flexibleCallback.displayMessage(messageAction, new app.core.InputContentHolder((messaging.ImageHolder) messageComponents.imageHolder, (channel.ChannelInfo) messageComponents.channelInfo, (messaging.StreamHolder) messageComponents.streamHolder, (messaging.MetadataHolder) messageComponents.metadataHolder, (model.MessageImage) messageComponents.messageImage, (messaging.ArtworkHolder) messageComponents.artworkHolder, (common.ActivityHolder) messageComponents.activityHolder, inAppMessageEvent.action, inAppMessageEvent.id));
                    return;
                }
                return;
            case 17:
                subtitle.SampleSource sampleSource = (subtitle.SampleSource) this.target;
                subtitle.SampleChunk sampleChunk = (subtitle.SampleChunk) obj;
                long j = sampleChunk.start;
                collect.ImmutableList immutableList = sampleChunk.items;
                // The chunk's duration and items are encoded to bytes and paired with the chunk's
                // start time.
                byte[] c = codec.Crypto.encode(sampleChunk.duration, immutableList);
                subtitle.SampleBuffer sampleBuffer = new subtitle.SampleBuffer(j, c);
                // Every buffer is kept, but it is emitted only when startTimeLimit is
                // -9223372036854775807 or the chunk ends at or after the limit. For example, with
                // a limit of 5000 a chunk ending at 4000 is only stored, while one ending at 6000
                // is stored and emitted.
                sampleSource.buffers.add(sampleBuffer);
                long j2 = sampleSource.startTimeLimit;
                if (j2 == -9223372036854775807L || sampleChunk.end >= j2) {
                    sampleSource.emit(sampleBuffer);
                    return;
                }
                return;
            default:
                ((collect.ImmutableListBuilder) this.target).add((subtitle.SampleChunk) obj);
                return;
        }
    }

    /**
     * Registers a completion handler on the target's deferred task through a Completer, with true
     * as the first argument, and returns a fixed label string instead of a result.
     */
    @Override
    public final Object attachCompleter(futures.CompletionHandler completionHandler) {
        coroutines.DeferredTask deferredTask = (coroutines.DeferredSource) this.target;
        concurrent.Completer completer = new concurrent.Completer(1, completionHandler, deferredTask);
        deferredTask.addCompletionHandler(true, new coroutines.DeferredCallback(completer, 1));
        return "Deferred.asListenableFuture";
    }

    @Override
    public final void logout() {
        Activity activity = (Activity) this.target;
        android.content.Intent intent = new android.content.Intent(activity, lantevik.streambox.activity.UsersListActivity.class);
        config.ApiConfig apiConfig = new config.ApiConfig(activity);
        // A logged-in user gets a LogoutTask, the login is cleared, and the user list opens as a
        // new task with the old task cleared and an empty from extra. Otherwise the list opens
        // without extra flags and with from set to app. The current activity finishes in both
        // cases.
        if (apiConfig.isLoggedIn()) {
            new data.LogoutTask(activity, 0).execute();
            apiConfig.clearLogin();
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Builds one TrackSelection per group, each with the same i and config and the iArr value at
     * the same position. iArr must be at least as long as the group array, or the loop throws
     * ArrayIndexOutOfBoundsException. Zero groups give an empty list.
     */
    @Override
    public final collect.TrackGroups createTracks(int i, media.TrackGroupArray trackGroupArray, int[] iArr) {
        trackselection.TrackSelectionConfig trackSelectionConfig = (trackselection.TrackSelectionConfig) this.target;
        collect.ImmutableListBuilder builder = collect.ImmutableList.builder();
        for (int i2 = 0; i2 < trackGroupArray.length; i2++) {
            builder.add(new trackselection.TrackSelection(i, trackGroupArray, i2, trackSelectionConfig, iArr[i2]));
        }
        return builder.build();
    }

    /**
     * Kind 12 calls a no-argument constructor. Any other kind makes the class through
     * UnsafeAllocator without running a constructor. Every failure is rethrown as a
     * RuntimeException whose message names the constructor or the class.
     */
    @Override
    public final Object createInstance() {
        Object obj = this.target;
        switch (this.kind) {
            case 12:
                Constructor constructor = (Constructor) obj;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describeConstructor(constructor) + "' with no args", e2.getCause());
                } catch (IllegalAccessException e3) {
                    RuntimeType runtimeType = ReflectionHelper.runtimeType;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                }
            default:
                Class cls = (Class) obj;
                try {
                    return UnsafeAllocator.instance.newInstance(cls);
                } catch (Exception e4) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e4);
                }
        }
    }

    /**
     * The value is stored in blurRadius and shown in tvBlurRadius. This method makes no range
     * check.
     */
    @Override
    public final void onRadiusChanged(int i) {
        lantevik.streambox.activity.SettingUIActivity settingUIActivity = (lantevik.streambox.activity.SettingUIActivity) this.target;
        Toasty.makeText(settingUIActivity, "Changed radius (" + i + ")", Toast.LENGTH_LONG);
        settingUIActivity.blurRadius = i;
        settingUIActivity.tvBlurRadius.setText(String.valueOf(i));
    }

    /**
     * A negative position or one at or past the list size falls through to the out-of-bounds
     * toast. An in-range item with a type other than xui, stream or playlist does nothing.
     */
    public final void onItemClick(int i) {
        lantevik.streambox.activity.UsersListActivity usersListActivity = (lantevik.streambox.activity.UsersListActivity) this.target;
        if (i >= 0) {
            if (i < usersListActivity.users.size()) {
                // After a connectivity check, xui and stream users log in with their name and
                // password against their dnsUrl. The result goes to a ResultCallbackBinder that
                // holds a welcome dialog showing the display name.
                if (((model.UserItem2) usersListActivity.users.get(i)).userType.equals("xui") || ((model.UserItem2) usersListActivity.users.get(i)).userType.equals("stream")) {
                    model.UserItem2 userItem2 = (model.UserItem2) usersListActivity.users.get(i);
                    if (!androidx.lantevik.utils.NetworkUtils.isConnected(usersListActivity)) {
                        Toasty.makeText(usersListActivity, usersListActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                        return;
                    }
                    app.dialog.WelcomeDialog welcomeDialog = new app.dialog.WelcomeDialog(usersListActivity, userItem2.displayName);
                    new app.loader.AccountRequest(new callback.ResultCallbackBinder(usersListActivity, welcomeDialog, userItem2, 17), userItem2.dnsUrl, util.RandomHolder.getLoginParams(userItem2.userName, userItem2.userPassword)).execute(null);
                    return;
                }
                // Playlist users are loaded from their dnsUrl with Boolean.FALSE, through a binder
                // built from the display name that differs from the login binder in its final
                // code.
                if (((model.UserItem2) usersListActivity.users.get(i)).userType.equals("playlist")) {
                    String str = ((model.UserItem2) usersListActivity.users.get(i)).displayName;
                    String str2 = ((model.UserItem2) usersListActivity.users.get(i)).dnsUrl;
                    if (!androidx.lantevik.utils.NetworkUtils.isConnected(usersListActivity)) {
                        Toasty.makeText(usersListActivity, usersListActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                        return;
                    } else {
                        new app.loader.AccountRequest(usersListActivity, Boolean.FALSE, str2, new callback.ResultCallbackBinder(usersListActivity, new app.dialog.WelcomeDialog(usersListActivity, str), str, 16)).execute(null);
                        return;
                    }
                }
                return;
            }
        }
        Toasty.makeText(usersListActivity, "Position out of bounds: " + i, Toast.LENGTH_SHORT);
    }

    public final boolean commitContent(inputmethod.InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        androidx.appcompat.widget.AppCompatEditText appCompatEditText = (androidx.appcompat.widget.AppCompatEditText) this.target;
        // On API 25 and up, when the flag bit with value 1 is set, permission is requested first.
        // If that throws, the content is refused and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                ((inputcontent.InputContentSource) inputContentInfoCompat.impl).requestPermission();
            } catch (Exception e) {
                android.util.Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((inputcontent.InputContentSource) inputContentInfoCompat.impl).unwrap();
            // The extras are copied into a new Bundle, so the caller's bundle is not changed when
            // the content info is added.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        inputcontent.InputContentSource inputContentSource = (inputcontent.InputContentSource) inputContentInfoCompat.impl;
        ClipData clipData = new ClipData(inputContentSource.getDescription(), new ClipData.Item(inputContentSource.getContentUri()));
        view.ClipDataBuilder clipDataBuilderImpl;
        // API 31 and up use ClipDataBuilderApi31, and earlier versions fill the fields of
        // ClipDataBuilderImpl directly. Both use source 2.
        if (Build.VERSION.SDK_INT >= 31) {
            clipDataBuilderImpl = new compat.ClipDataBuilderApi31(clipData, 2);
        } else {
            view.ClipDataBuilderImpl builder = new view.ClipDataBuilderImpl();
            clipDataBuilderImpl = builder;
            builder.clip = clipData;
            builder.source = 2;
        }
        clipDataBuilderImpl.setLinkUri(inputContentSource.getLinkUri());
        clipDataBuilderImpl.setExtras(bundle);
        // performReceiveContent returns the part of the payload that was not consumed, so true
        // means the view took all of it.
        return view.ViewCompat.performReceiveContent(appCompatEditText, clipDataBuilderImpl.build()) == null;
    }

    /**
     * Kind 8 builds its result from the in-app messaging registrar and any other kind from the
     * display registrar, both through their a method.
     */
    @Override
    public final Object getComponents(components.ComponentContainer componentContainer) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 8:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) obj, componentContainer);
            default:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) obj, componentContainer);
        }
    }
}
