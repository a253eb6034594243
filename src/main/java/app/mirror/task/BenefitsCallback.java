/*
 * Function1 callback whose kind chooses which BenefitsViewModel live data receives a posted value.
 * Kind 0 ignores the response and posts a CancelState with code 0 and empty text. Any other kind
 * casts the response to a List and posts it as the benefits data.
 */
package app.mirror.task;

import com.ellerix.mirrorto.vm.BenefitsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BenefitsCallback implements Function1 {
    public final int kind;
    public final BenefitsViewModel viewModel;

    public BenefitsCallback(BenefitsViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object response) {
        switch (this.kind) {
            case 0:
                this.viewModel.getExpiryData().postValue(new CancelState(0, ""));
                break;
            default:
                List benefits = (List)response;
                this.viewModel.getBenefitsData().postValue(benefits);
                break;
        }
        return Unit.INSTANCE;
    }
}
