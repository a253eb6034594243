/*
 * Immutable value that pairs a login result type with a string resource id; two instances are
 * equal when both fields match. hashCode is type*31+stringRes, so LoginState(410, r) and
 * LoginState(409, r+31) share a hash code while still being unequal.
 */
package app.mirror.task;

public final class LoginState {
    public final int type;
    public final int stringRes;

    public LoginState(int i, int i2) {
        this.type = i;
        this.stringRes = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        LoginState loginState;
        return this == obj || (obj instanceof LoginState && type == (loginState = (LoginState) obj).type && stringRes == loginState.stringRes);
    }

    @Override
    public final int hashCode() {
        return type * 31 + stringRes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LoginState(type=");
        sb.append(type);
        sb.append(", stringRes=");
        return sb.append(stringRes).append(")").toString();
    }
}
