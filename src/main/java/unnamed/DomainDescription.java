/*
 * Value object holding a domain, description and value, with equality and hashing over those three
 * fields; the constructor passes a fixed string to KeyBase.
 */
package unnamed;

import java.util.Objects;

public final class DomainDescription extends KeyBase {
  public final String domain;
  public final String description;
  public final String value;

  public DomainDescription(String domain,
      String description, String value) {
    super("----");

    this.domain = domain;
    this.description = description;
    this.value = value;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    // Exact class comparison keeps objects of other KeyBase types unequal even when their fields
    // match.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }

    DomainDescription other = (DomainDescription) object;
    return Objects.equals(description, other.description) &&
        Objects.equals(domain, other.domain) &&
        Objects.equals(value, other.value);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Null fields add 0, which keeps hashCode consistent with the null-tolerant Objects.equals
    // above.
    result = 31 * result + (domain != null ? domain.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text omits value, so two unequal objects can print the same.
    return id + ": domain=" + domain + ", description=" + description;
  }
}
