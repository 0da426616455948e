/*
 * Retrofit declaration of two GET calls for container delivery orders. The first lists the orders
 * for one appointment, and the second fetches line items for a set of order ids, such as ids
 * returned by the first.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.CosmosContainerDeliveryOrder;
import com.example.utopiainventorymanagement.model.CosmosContainerDeliveryOrderItem;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CosmosContainerDeliveryOrderRestService {

    @GET( "by-appointment/{appointmentId}")
    Call< List< CosmosContainerDeliveryOrder > >
        findByAppointmentId( @Path( "appointmentId" ) String appointmentId );

    /**
     * Retrofit expands the collection into one delivery-order-ids parameter per element, so an
     * empty collection adds none.
     */
    @GET( "items" )
    Call< List< CosmosContainerDeliveryOrderItem > >
        findItems( @Query("delivery-order-ids") Collection< String > deliveryOrderIds );

}
