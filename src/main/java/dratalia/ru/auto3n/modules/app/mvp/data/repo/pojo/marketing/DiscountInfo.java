/*
 * Holds the contract and self-order discounts, each as a sum and a percent, behind the
 * EDiscountInfo read interface. Values come from a DiscountInfoDTO or from the setters. All four
 * start at zero, so a null DTO or the no-argument constructor gives an object that reports itself
 * empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing;

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EDiscountInfo;
import dratalia.ru.auto3n.modules.web.model.dto.pricing.DiscountInfoDTO;

public class DiscountInfo implements EDiscountInfo {

    private double contractDiscountSum = 0d;
    private double selfOrderDiscountSum = 0d;
    private double contractDiscountPercent = 0d;
    private double selfOrderDiscountPercent = 0d;

    public DiscountInfo() {
    }

    public DiscountInfo(DiscountInfoDTO discountInfoDTO) {
        if (discountInfoDTO != null) {
            this.contractDiscountSum = discountInfoDTO.getContractDiscountSum();
            this.selfOrderDiscountSum = discountInfoDTO.getSelfOrderDiscountSum();
            this.contractDiscountPercent = discountInfoDTO.getContractDiscountPercent();
            this.selfOrderDiscountPercent = discountInfoDTO.getSelfOrderDiscountPercent();
        }
    }

    @Override
    public boolean isEmpty() {
        // Empty means no figure is positive, so negative values also count as empty. For example,
        // a contract sum of -5 with the other three at 0 still returns true.
        return contractDiscountPercent <= 0d && contractDiscountSum <= 0d && selfOrderDiscountPercent <= 0d && selfOrderDiscountSum <= 0d;
    }

    @Override
    public boolean isNotEmpty() {
        return !isEmpty();
    }

    @Override
    public double getContractDiscountSum() {
        return contractDiscountSum;
    }

    @Override
    public double getSelfOrderDiscountSum() {
        return selfOrderDiscountSum;
    }

    @Override
    public double getContractDiscountPercent() {
        return contractDiscountPercent;
    }

    @Override
    public double getSelfOrderDiscountPercent() {
        return selfOrderDiscountPercent;
    }

    public void setContractDiscountSum(double contractDiscountSum) {
        this.contractDiscountSum = contractDiscountSum;
    }

    public void setSelfOrderDiscountSum(double selfOrderDiscountSum) {
        this.selfOrderDiscountSum = selfOrderDiscountSum;
    }

    public void setContractDiscountPercent(double contractDiscountPercent) {
        this.contractDiscountPercent = contractDiscountPercent;
    }

    public void setSelfOrderDiscountPercent(double selfOrderDiscountPercent) {
        this.selfOrderDiscountPercent = selfOrderDiscountPercent;
    }
}
