/*
 * Holds an account's money figures as doubles, a count of payable orders, and a change moment kept
 * both as a Date and as display text. setDChangedAt keeps the two in step by formatting the date,
 * while the other setters store values as given. clone returns a field-by-field copy.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("unused")
public class Balance {
    private double mBalance;
    private double mHoldValue;
    private double mToPay;
    private double mDebt;
    private double mPayableOrdersSum;
    private int mPayableOrdersCount;
    private String mSChangedAt;
    private Date mDChangedAt;

    public Balance() {
    }

    /**
     * The integer arguments are widened to double. The hold value and the amount to pay stay 0,
     * and both change-time fields stay null.
     */
    public Balance(int mBalance, int mDebt, int mPayableOrdersSum, int mPayableOrdersCount) {
        this.mBalance = mBalance;
        this.mDebt = mDebt;
        this.mPayableOrdersSum = mPayableOrdersSum;
        this.mPayableOrdersCount = mPayableOrdersCount;
    }

    /**
     * Stores the text and the Date exactly as passed, without deriving one from the other, so the
     * two can disagree.
     */
    public Balance(int mBalance, int mDebt, String mSChangedAt, Date mDChangedAt) {
        this.mBalance = mBalance;
        this.mDebt = mDebt;
        this.mSChangedAt = mSChangedAt;
        this.mDChangedAt = mDChangedAt;
    }

    public double getToPay() {
        return mToPay;
    }

    public double getBalance() {
        return mBalance;
    }

    public double getDebt() {
        return mDebt;
    }

    public String getSChangedAt() {
        return mSChangedAt;
    }

    public Date getDChangedAt() {
        return mDChangedAt;
    }

    public double getPayableOrdersSum() {
        return mPayableOrdersSum;
    }

    public int getPayableOrdersCount() {
        return mPayableOrdersCount;
    }

    public double getHoldValue() {
        return mHoldValue;
    }

    public void setBalance(double balance) {
        mBalance = balance;
    }

    public void setPayableOrdersCount(int payableOrdersCount) {
        mPayableOrdersCount = payableOrdersCount;
    }

    public void setToPay(double toPay) {
        mToPay = toPay;
    }

    public void setDebt(double debt) {
        mDebt = debt;
    }

    public void setSChangedAt(String SChangedAt) {
        mSChangedAt = SChangedAt;
    }

    public void setDChangedAt(Date DChangedAt) {
        mDChangedAt = DChangedAt;

        Calendar date = Calendar.getInstance();
        date.setTime(DChangedAt);

        // Overwrites mSChangedAt with the day and month as two-digit numbers separated by a dot,
        // using the default time zone. A later setSChangedAt call replaces this text.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM");
        mSChangedAt = sdf.format(date.getTime());
    }

    public void setPayableOrdersSum(double payableOrdersSum) {
        mPayableOrdersSum = payableOrdersSum;
    }

    public void setHoldValue(double holdValue) {
        mHoldValue = holdValue;
    }

    @Override
    public Balance clone() throws CloneNotSupportedException {
        // Builds the copy with the no-argument constructor instead of Object.clone, so no
        // exception is thrown. Only the Date reference is copied, so the copy shares that Date
        // object with the original.
        Balance clonedBalance = new Balance();

        clonedBalance.mBalance = this.mBalance;
        clonedBalance.mHoldValue = this.mHoldValue;
        clonedBalance.mToPay = this.mToPay;
        clonedBalance.mDebt = this.mDebt;
        clonedBalance.mPayableOrdersSum = this.mPayableOrdersSum;
        clonedBalance.mPayableOrdersCount = this.mPayableOrdersCount;
        clonedBalance.mSChangedAt = this.mSChangedAt;
        clonedBalance.mDChangedAt = this.mDChangedAt;

        return clonedBalance;
    }
}
