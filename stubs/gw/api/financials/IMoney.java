package gw.api.financials;

import com.google.common.base.Objects;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the host platform's money: an amount and a currency, equal to another money of
 * the same amount and currency.
 */
public final class IMoney {

  private final BigDecimal _amount;
  private final Currency _currency;

  public IMoney(BigDecimal amount, Currency currency) {
    _amount = amount;
    _currency = currency;
  }

  public BigDecimal getAmount() {
    return _amount;
  }

  public Currency getCurrency() {
    return _currency;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof IMoney && _amount.equals(((IMoney) o)._amount) && _currency.equals(((IMoney) o)._currency);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(_amount, _currency);
  }

  @Override
  public String toString() {
    return _amount + " " + _currency;
  }
}
