/*
 * Sends requests through ApiClient and reads the replies back as typed response beans, blocking on
 * the first value each Observable emits. The body helper builds each request from alternating
 * key/value strings. It URL-encodes the values and hands them to RequestParamAssembler with the
 * application context. The r key names the route being asked for. Cases cover a paged, sorted
 * search, a lookup by id, and an unknown route.
 */
package com.syneria.shoppingguide.net;

import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.syneria.shoppingguide.page.detail.bean.ResponseGoodsDetailNew;
import com.syneria.shoppingguide.page.search1.bean.ResponseSearchNewResult;
import com.syneria.shoppingguide.page.search1.bean.SearchResultGoodsBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Requests built by RequestParamAssembler, sent through ApiClient to the stand-in, read back as typed responses. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** the params as the presenters put them: values URL-encoded */
    private static RequestBody body(String... keyValues) {
        // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
        // the missing value. With a HashMap, a repeated key keeps its last value.
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], RequestParamAssembler.urlEncode(keyValues[i + 1]));
        }
        return RequestParamAssembler.buildRequestBody(params, RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchReturnsTheMatchingGoodsSortedByPricePageByPage() {
        // toBlocking().first() waits for the first emitted response, so the test runs
        // synchronously.
        ResponseSearchNewResult result = ApiClient.create("http://api.shopping.example/")
                .getSearchNewResult(body("r", "list/search-new", "key_word", "装", "page", "1", "sort", "price"))
                .toBlocking().first();

        List<SearchResultGoodsBean> goods = result.getData().getList();
        // The total is 14 across all pages while page 1 holds 10, so at least one more page
        // exists.
        assertEquals(14, result.getTotal());
        assertEquals(1, result.getData().getType());
        assertEquals(10, goods.size());
        // Only neighbours are compared, and equal prices pass, so the check is for a
        // non-decreasing order.
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(goods.get(i - 1).getPrice() <= goods.get(i).getPrice());
        }
    }

    @Test
    public void detailIsFoundById() {
        ResponseGoodsDetailNew response = ApiClient.create("http://api.shop.example/")
                .getGoodsDetailNew(body("r", "details/details", "id", "1004", "origin", "", "remove_recommend", "1"))
                .toBlocking().first();

        GoodsDetailNewBean goods = response.getData();
        assertEquals(0, response.getStatus());
        assertEquals("1004", goods.getId());
        assertEquals("法式复古方领连衣裙", goods.getTitle());
        assertEquals("素锦女装", goods.getStore().get("shop_name").getAsString());
    }

    @Test
    public void unknownRouteComesBackAsErrorStatus() {
        // An unknown route still parses into the response bean, with status 404 and no data,
        // rather than failing the Observable.
        ResponseGoodsDetailNew response = ApiClient.create("http://api.shop.example/")
                .getGoodsDetailNew(body("r", "details/no-such-route", "id", "1004"))
                .toBlocking().first();

        assertEquals(404, response.getStatus());
        assertNull(response.getData());
    }
}
