package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class Start_Page extends DataSupport {
}
