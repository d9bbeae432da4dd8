/*
 * Click callback that reports a chosen company and then closes the picker by calling the dismiss
 * callback.
 */
package app.search2;

import cz.melterel.etd.common.Company;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CompanyPickAction implements Function0 {
    public final Function1 onCompanySelected;
    public final Company company;
    public final Function0 onDismiss;

    public CompanyPickAction(Function1 function1, Company company, Function0 function0) {
        this.onCompanySelected = function1;
        this.company = company;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke() {
        // The order is fixed: the company is passed on first, then onDismiss runs, and each runs
        // exactly once per click.
        this.onCompanySelected.invoke(this.company);
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
