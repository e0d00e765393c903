/*
 * Wraps a name whose equality ignores case, so instances holding "Roboto" and "ROBOTO" are equal
 * and, because hashCode lowercases, hash alike; a null name equals nothing, not even another null
 * name.
 */
package mobi.telvonia.demo.start_section.model.config;

public class CaseInsensitiveName{

    private String name;

    public boolean matches(String name) {
        return this.name != null && this.name.equalsIgnoreCase(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof CaseInsensitiveName)) {
            return false;
        }
        return matches(((CaseInsensitiveName)o).name);
    }

    @Override
    public int hashCode() {
        return name != null ? name.toLowerCase().hashCode() : 0;
    }
}
