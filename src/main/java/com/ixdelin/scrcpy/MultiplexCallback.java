/*
 * Implements many unrelated callback interfaces in one class. The int kind given to the
 * constructor decides which static helper some of the calls are routed to. Only construct,
 * extract, onFailure and the two then methods read kind. The other callbacks always forward to one
 * fixed target, whatever kind holds. A kind that matches none of a method's cases falls to that
 * method's default branch, so every instance still answers every interface.
 */
package com.ixdelin.scrcpy;

import android.content.Context;
import android.text.Editable;

import com.ixdelin.scrcpy.util.FirebaseUtil;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import u7.l_2;

public final class MultiplexCallback implements Device.ClipboardListener, OnFailureListener, K7.d_2, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor, Transformer, ImmutableSortedMap.Builder.KeyTranslator, Continuation, Listener, OnSuccessListener, SuccessContinuation, ObjectConstructor {
    /**
     * Fixed at construction. The values the methods test do not overlap (1; 5 to 7; 12, 13, 15;
     * 18, 19; 21 to 28), so one kind selects a named case in at most one method and the default
     * branch in all the others.
     */
    public final int kind;

    public MultiplexCallback(int i) {
        this.kind = i;
    }

    /**
     * Ignores kind and passes every corner size to MaskableFrameLayout.a.
     */
    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public final CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.a(cornerSize);
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        // Kinds 21 to 28 each map to one ConstructorConstructor factory. Any other value, 0 or 29
        // for example, returns ConstructorConstructor.t().
        switch (this.kind) {
            case 21:
                return ConstructorConstructor.p();
            case 22:
                return ConstructorConstructor.c();
            case 23:
                return ConstructorConstructor.j();
            case 24:
                return ConstructorConstructor.a();
            case 25:
                return ConstructorConstructor.h();
            case 26:
                return ConstructorConstructor.b();
            case 27:
                return ConstructorConstructor.l();
            case 28:
                return ConstructorConstructor.r();
            default:
                return ConstructorConstructor.t();
        }
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public final int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        // Every branch casts the argument to Context, so a non-Context object throws
        // ClassCastException. Kinds 5, 6 and 7 pick c, b and d, and every other kind picks a.
        switch (this.kind) {
            case 5:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 6:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 7:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override // com.ixdelin.scrcpy.Device.ClipboardListener
    public final void onClipboardTextChanged(String str) {
        // Ignores kind and hands every new clipboard text to Server.sendClipboardText.
        Server.sendClipboardText(str);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Kind 1 sends the failure to FirebaseUtil.onReportFailure, and every other kind passes it
        // to FirebaseCrashlytics.a.
        switch (this.kind) {
            case 1:
                FirebaseUtil.onReportFailure(exc);
                return;
            default:
                FirebaseCrashlytics.a(exc);
                return;
        }
    }

    /**
     * Ignores kind. The result must be an l_2, or the cast throws ClassCastException before
     * halfClose is called.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        ((l_2) obj).halfClose();
    }

    /**
     * Ignores kind. The value is cast to String, so any other type throws ClassCastException.
     */
    @Override
    public final void onValue(final Object obj) {
        FirestoreClient.m((String) obj);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // Kind 18 and the default branch expect a FetchResponse, while kind 19 expects a
        // ConfigContainer. For example, kind 19 given a FetchResponse fails the cast with
        // ClassCastException.
        switch (this.kind) {
            case 18:
                return FirebaseRemoteConfig.g((ConfigFetchHandler.FetchResponse) obj);
            case 19:
                return FirebaseRemoteConfig.d((ConfigContainer) obj);
            default:
                return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    @Override // com.google.firebase.database.collection.ImmutableSortedMap.Builder.KeyTranslator
    public final Object translate(Object obj) {
        return ImmutableSortedMap.Builder.a(obj);
    }

    /**
     * Ignores kind. The object must be a CrashlyticsReport, or the cast throws.
     */
    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(final Task task) throws FirebaseFirestoreException {
        // Kinds 12, 13 and 15 each pick their own helper for the finished task. Kind 14 and every
        // unlisted value go to Util.e. The throws clause lets a checked FirebaseFirestoreException
        // from the helpers propagate to the caller of then.
        switch (this.kind) {
            case 12:
                return FirebaseAppCheckTokenProvider.c(task);
            case 13:
                return FirestoreClient.h(task);
            case 15:
                return Transaction.b(task);
            default:
                return Util.e(task);
        }
    }
}
