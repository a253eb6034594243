/*
 * Composable wrapper that provides a Density and an Android Configuration as composition locals,
 * so the wrapped content reads those values instead of the ones supplied further up.
 */
package app.theme;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.dispatch.ComposableAnnotation;
import app.dispatch.Composer;
import app.dispatch.LocalProviders;
import app.dispatch.SnapshotPair;

import metrics.Density;

import ui.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocalProviderLambda implements Function2 {

    public final Density density;

    public final Function2 content;
    public final Configuration configuration;

    public LocalProviderLambda(Density density, Configuration configuration, Function2 content) {
        this.density = density;
        this.configuration = configuration;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Bridges the erased Function2 call to the typed invoke, unboxing the flags from any
        // Number, and returns Unit.
        invoke((Composer) composerArg, ((Number) flagsArg).intValue());
        return Unit.INSTANCE;
    }

    @ComposableAnnotation
    public final void invoke(Composer composer, int flags) {
        // When the flags' low two bits equal 2 and the composer allows skipping, the content is
        // skipped and its group is closed as it stands.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LocalProviders.CompositionLocalProvider(new SnapshotPair[]{ResponseCallback.localDensity.provide(this.density), AndroidCompositionLocals_androidKt.a.provide(this.configuration)}, this.content, composer, 8);
        }
    }
}
