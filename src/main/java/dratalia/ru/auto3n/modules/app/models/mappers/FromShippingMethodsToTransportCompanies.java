/*
 * Groups shipping methods into transport companies keyed by company id and returns the distinct
 * companies as a set.
 */
package dratalia.ru.auto3n.modules.app.models.mappers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;

public class FromShippingMethodsToTransportCompanies implements Mapper<Set<ShippingMethod>, Set<TransportCompany>> {
    @Override
    public Set<TransportCompany> map(Set<ShippingMethod> data) {
        Map<Integer, TransportCompany> transportCompanies = new HashMap<>();
        for (ShippingMethod sM : data){
            TransportCompany t = transportCompanies.get(sM.getTransportCompanyId());
            // The first method seen for an id creates the company and gives it its name; later
            // methods with that id join it even if their company name differs.
            if (t==null) t = new TransportCompany(sM.getTransportCompanyName(), sM.getTransportCompanyId());
            t.addShippingMethod(sM);
            // Putting the same object back under its key is harmless; ids 5, 5 and 7 produce two
            // companies, the first holding two methods.
            transportCompanies.put(sM.getTransportCompanyId(), t);
        }
        return new HashSet<>(transportCompanies.values());
    }
}
