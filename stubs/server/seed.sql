-- Server stand-in (stubs/server): seed data of the business server stand-in.
-- Run once into a new SQLite database (target/standin/standin.db by default) by StandInServer.
-- Users: admin / admin123, user1 / pass1 and cashier / cash1 (project "demo"); passwords are stored as md5(password).

-- ------------------------------------------------------------------ projects, users, sessions
CREATE TABLE axm_projects (name TEXT PRIMARY KEY, caption TEXT);
INSERT INTO axm_projects VALUES ('demo', 'Demo trading company');

CREATE TABLE axm_users (username TEXT, pwdhash TEXT, project TEXT, email TEXT, ugroup TEXT, uroles TEXT,
  reportingto TEXT, usergroup TEXT, inactive TEXT DEFAULT 'F', PRIMARY KEY (username, project));
INSERT INTO axm_users VALUES ('admin', '0192023a7bbd73250516f069df18b500', 'demo', 'admin@demo.example', 'admin', 'admin,sales', '', 'Administrators', 'F');
INSERT INTO axm_users VALUES ('user1', 'a722c63db8ec8625af6cf71cb8c2d939', 'demo', 'user1@demo.example', 'sales', 'sales', 'admin', 'Sales', 'F');
INSERT INTO axm_users VALUES ('cashier', 'bf3b7590dd1066229b44b1c780b08056', 'demo', 'cashier@demo.example', 'pos', 'pos', 'admin', 'Point of sale', 'F');

CREATE TABLE axm_sessions (sessionid TEXT PRIMARY KEY, username TEXT, project TEXT, createdon TEXT, lastused TEXT);
CREATE TABLE axm_mobileusers (username TEXT, project TEXT, imei TEXT, regid TEXT, updatedon TEXT);
CREATE TABLE axm_files (filename TEXT, targetpath TEXT, storedas TEXT, size TEXT, username TEXT, uploadedon TEXT);
CREATE TABLE axm_attachments (transid TEXT, recordid TEXT, filename TEXT, attachedon TEXT);
CREATE TABLE axm_notifyresponse (notify_id TEXT, user_id TEXT, project_id TEXT, actname TEXT, comments TEXT, s_id TEXT, receivedon TEXT);

-- ------------------------------------------------------------------ menu (folders F, forms s, reports i, charts ch)
CREATE TABLE axm_menu (axmpagehdrid TEXT PRIMARY KEY, menu_caption TEXT, sname TEXT, struct_type TEXT, offlinetstruct TEXT,
  modifiedon TEXT, html_view TEXT, button_param TEXT, mapview TEXT, forcecamera TEXT, pageorder TEXT, c_type TEXT,
  menubar_type TEXT, geo TEXT, marker TEXT, datawithreport TEXT, isattach TEXT, report_sql TEXT, chart_view TEXT,
  bottompagination TEXT, islistview TEXT, parent TEXT, folder_name TEXT, isexport TEXT, page_visible TEXT, folder_id TEXT,
  roles TEXT DEFAULT '', icon TEXT DEFAULT '');
INSERT INTO axm_menu VALUES ('1', 'Sales', '', 'F', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '1', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'root', 'Sales', 'F', 'T', 'F1', '', 'icon.png');
INSERT INTO axm_menu VALUES ('2', 'Masters', '', 'F', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '2', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'root', 'Masters', 'F', 'T', 'F2', '', 'icon.png');
INSERT INTO axm_menu VALUES ('3', 'Reports', '', 'F', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '3', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'root', 'Reports', 'F', 'T', 'F3', '', 'icon.png');
INSERT INTO axm_menu VALUES ('4', 'Charts', '', 'F', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '4', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'root', 'Charts', 'F', 'T', 'F4', '', 'icon.png');
INSERT INTO axm_menu VALUES ('101', 'Sales Order', 'sorder', 's', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '5', '', '', 'F', '', 'F', 'T', '', 'F', 'F', 'T', 'F1', 'Sales', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('102', 'Customer', 'custm', 's', 'T', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '6', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'T', 'F2', 'Masters', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('201', 'Sales Report', 'salesrep', 'i', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '7', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'F3', 'Reports', 'T', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('202', 'Stock Report', 'stockrep', 'i', 'T', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '8', '', '', 'F', '', 'F', 'F',
  'select p.itemname as itemname, i.batch as batch, i.availableqty as qty from INSTOCK i join PRODUCT p on p.itemcode = i.itemcode order by p.itemname', 'F', 'F', 'F', 'F3', 'Reports', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('301', 'Sales by City', 'citysales', 'ch', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '9', 'pie', '', 'F', '', 'F', 'F', '', 'T', 'F', 'F', 'F4', 'Charts', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('302', 'Stock by Item', 'stockchart', 'ch', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '10', 'bar', '', 'F', '', 'F', 'F', '', 'T', 'F', 'F', 'F4', 'Charts', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('303', 'Stock Levels', 'stocklevels', 'ch', 'T', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '11', 'bar', '', 'F', '', 'T', 'F',
  'select p.itemname as item_lbl, p.itemcode as item_xaxis, sum(i.availableqty) as qty_yaxis from INSTOCK i join PRODUCT p on p.itemcode = i.itemcode group by p.itemname order by p.itemname', 'T', 'F', 'F', 'F4', 'Charts', 'F', 'T', '', '', 'icon.png');

-- ------------------------------------------------------------------ form structures (tstructs)
CREATE TABLE axm_tstructs (tstruct TEXT PRIMARY KEY, tablename TEXT, caption TEXT);
INSERT INTO axm_tstructs VALUES ('custm', 'tcustomer', 'Customer');
INSERT INTO axm_tstructs VALUES ('sorder', 'tsorder', 'Sales Order');

CREATE TABLE axm_dcs (sname TEXT, dcname TEXT, dc_caption TEXT, asgrid TEXT, allowchange TEXT, addrow TEXT, deleterow TEXT, multiselect TEXT);
INSERT INTO axm_dcs VALUES ('custm', 'dc1', 'Customer', 'F', 'T', 'F', 'F', 'F');
INSERT INTO axm_dcs VALUES ('sorder', 'dc1', 'Order', 'F', 'T', 'F', 'F', 'F');
INSERT INTO axm_dcs VALUES ('sorder', 'dc2', 'Items', 'T', 'T', 'T', 'T', 'F');

CREATE TABLE axm_fields (sname TEXT, ordno INTEGER, sno TEXT, dcname TEXT, fgname TEXT, fld_details TEXT, fld_name TEXT,
  fld_caption TEXT, fld_type TEXT, data_type TEXT, hidden TEXT, readonly TEXT, fldsql TEXT, srcfld TEXT, expression TEXT,
  data_width TEXT, allowempty TEXT, fld_decimal TEXT, password_char TEXT, setcarry TEXT, modeofentry TEXT, fld_value TEXT,
  depflds TEXT, parentflds TEXT);
-- sname, ordno, sno, dcname, fgname, fld_details, fld_name, fld_caption, fld_type, data_type, hidden, readonly, fldsql,
-- srcfld, expression, data_width, allowempty, fld_decimal, password_char, setcarry, modeofentry, fld_value, depflds, parentflds
INSERT INTO axm_fields VALUES ('custm', 1, '1', 'dc1', '', '', 'custname', 'Customer name *', 'c', 'c', 'F', 'F', '', '', '', '50', 'F', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('custm', 2, '2', 'dc1', '', '', 'city', 'City *', 'c', 'ss', 'F', 'F', 'select cityname from axm_city order by cityname', '', '', '30', 'F', '0', '', 'F', 'select', '', '', '');
INSERT INTO axm_fields VALUES ('custm', 3, '3', 'dc1', '', '', 'phone', 'Phone', 'c', 'c', 'F', 'F', '', '', '', '15', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('custm', 4, '4', 'dc1', '', '', 'creditlimit', 'Credit limit', 'n', 'n', 'F', 'F', '', '', '', '12', 'T', '2', '', 'F', 'accept', '0', '', '');

INSERT INTO axm_fields VALUES ('sorder', 1, '1', 'dc1', '', '', 'orderno', 'Order no *', 'c', 'c', 'F', 'F', '', '', '', '20', 'F', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('sorder', 2, '2', 'dc1', '', '', 'orderdate', 'Order date *', 'd', 'd', 'F', 'F', '', '', 'date()', '10', 'F', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('sorder', 3, '3', 'dc1', '', '', 'city', 'City *', 'c', 'ss', 'F', 'F', 'select cityname from axm_city order by cityname', '', '', '30', 'F', '0', '', 'T', 'select', '', 'scustname', '');
INSERT INTO axm_fields VALUES ('sorder', 4, '4', 'dc1', '', '', 'custname', 'Customer *', 'c', 's', 'F', 'F', 'select custname, phone as custphone from tcustomer where city = :city order by custname', '', '', '50', 'F', '0', '', 'F', 'select', '', 'scustphone', 'city');
INSERT INTO axm_fields VALUES ('sorder', 5, '5', 'dc1', '', '', 'custphone', 'Phone', 'c', 'c', 'F', 'T', 'select phone from tcustomer where custname = :custname', '', '', '15', 'T', '0', '', 'F', 'calculate', '', '', 'custname');
INSERT INTO axm_fields VALUES ('sorder', 6, '6', 'dc1', '', '', 'remarks', 'Remarks', 'c', 'c', 'F', 'F', '', '', '', '100', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('sorder', 7, '7', 'dc1', '', '', 'photo', 'Photo', 'c', 'i', 'F', 'F', '', '', '', '100', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('sorder', 8, '8', 'dc1', '', '', 'ordertotal', 'Order total', 'n', 'n', 'F', 'T', '', '', 'total({amount})', '12', 'T', '2', '', 'F', 'calculate', '0', '', 'amount');
INSERT INTO axm_fields VALUES ('sorder', 9, '9', 'dc2', '', '', 'itemname', 'Item *', 'c', 's', 'F', 'F', 'select itemname, rate from axm_items order by itemname', '', '', '40', 'F', '0', '', 'F', 'select', '', '', '');
INSERT INTO axm_fields VALUES ('sorder', 10, '10', 'dc2', '', '', 'qty', 'Qty *', 'n', 'n', 'F', 'F', '', '', '', '8', 'F', '0', '', 'F', 'accept', '', 'eamount', '');
INSERT INTO axm_fields VALUES ('sorder', 11, '11', 'dc2', '', '', 'rate', 'Rate', 'n', 'n', 'F', 'F', '', '', '', '10', 'T', '2', '', 'F', 'accept', '', 'eamount', '');
INSERT INTO axm_fields VALUES ('sorder', 12, '12', 'dc2', '', '', 'amount', 'Amount', 'n', 'n', 'F', 'T', '', '', 'qty*rate', '12', 'T', '2', '', 'F', 'calculate', '', '', 'qty,rate');

CREATE TABLE axm_relations (mstruct TEXT, dstruct TEXT, mfield TEXT, dfield TEXT, rtype TEXT);
INSERT INTO axm_relations VALUES ('sorder', 'custm', 'custname', 'custname', 'dd');

-- workflow: levels of a tstruct and the state of each record
CREATE TABLE axm_workflow (transid TEXT, lno TEXT, caption TEXT, approver TEXT);
INSERT INTO axm_workflow VALUES ('sorder', '1', 'Manager approval', 'admin');
INSERT INTO axm_workflow VALUES ('sorder', '2', 'Director approval', 'admin');
CREATE TABLE axm_wfstate (transid TEXT, recordid TEXT, lno TEXT, elno TEXT, status TEXT, appstatus TEXT, modifiedon TEXT);
CREATE TABLE axm_wfhistory (transid TEXT, recordid TEXT, lno TEXT, actname TEXT, comments TEXT, username TEXT, actedon TEXT);

-- ------------------------------------------------------------------ record tables and lookups
CREATE TABLE axm_city (cityname TEXT);
INSERT INTO axm_city VALUES ('Chennai'), ('Mumbai'), ('Pune');
CREATE TABLE axm_items (itemname TEXT, rate REAL);
INSERT INTO axm_items VALUES ('Cola 300ml', 20), ('Lemon soda 300ml', 18), ('Potato chips 50g', 10), ('T-Shirt', 250);

CREATE TABLE tcustomer (recordid INTEGER PRIMARY KEY, custname TEXT, city TEXT, phone TEXT, creditlimit REAL, modifiedon TEXT, createdby TEXT);
INSERT INTO tcustomer VALUES (1000000001, 'Acme Traders', 'Pune', '020-5550101', 50000, '01/06/2024 10:00:00', 'admin');
INSERT INTO tcustomer VALUES (1000000002, 'Bolt Industries', 'Mumbai', '022-5550202', 75000, '01/06/2024 10:00:00', 'admin');
INSERT INTO tcustomer VALUES (1000000003, 'Citrus Foods', 'Pune', '020-5550303', 20000, '01/06/2024 10:00:00', 'admin');
INSERT INTO tcustomer VALUES (1000000004, 'Delta Stores', 'Chennai', '044-5550404', 30000, '01/06/2024 10:00:00', 'admin');

CREATE TABLE tsorder (recordid INTEGER PRIMARY KEY, orderno TEXT, orderdate TEXT, city TEXT, custname TEXT, custphone TEXT,
  remarks TEXT, photo TEXT, ordertotal REAL, modifiedon TEXT, createdby TEXT);
CREATE TABLE tsorder_dc2 (recordid INTEGER, rowno TEXT, itemname TEXT, qty REAL, rate REAL, amount REAL);
INSERT INTO tsorder VALUES (1000000001, 'SO-0001', '03/06/2024', 'Pune', 'Acme Traders', '020-5550101', 'First order', '', 580, '03/06/2024 11:00:00', 'user1');
INSERT INTO tsorder_dc2 VALUES (1000000001, '001', 'Cola 300ml', 20, 20, 400), (1000000001, '002', 'Lemon soda 300ml', 10, 18, 180);
INSERT INTO tsorder VALUES (1000000002, 'SO-0002', '05/06/2024', 'Mumbai', 'Bolt Industries', '022-5550202', '', '', 1000, '05/06/2024 12:00:00', 'user1');
INSERT INTO tsorder_dc2 VALUES (1000000002, '001', 'T-Shirt', 4, 250, 1000);
INSERT INTO axm_wfstate VALUES ('sorder', '1000000001', '1', '1', 'Pending', '', '03/06/2024 11:00:00');
INSERT INTO axm_wfstate VALUES ('sorder', '1000000002', '2', '2', 'Pending', 'Approved at level 1', '06/06/2024 09:00:00');

-- ------------------------------------------------------------------ reports (iviews) and charts
CREATE TABLE axm_iviews (iname TEXT PRIMARY KEY, caption TEXT, sqltext TEXT, filterfld TEXT, filtercaption TEXT, filtertype TEXT);
INSERT INTO axm_iviews VALUES ('salesrep', 'Sales Report',
  'select recordid, orderno, orderdate, custname, city, ordertotal from tsorder where substr(orderdate,7,4)||substr(orderdate,4,2)||substr(orderdate,1,2) between substr(:fromdate,7,4)||substr(:fromdate,4,2)||substr(:fromdate,1,2) and substr(:todate,7,4)||substr(:todate,4,2)||substr(:todate,1,2) order by recordid',
  'city', 'City', 'c');
INSERT INTO axm_iviews VALUES ('stockrep', 'Stock Report',
  'select p.itemname as itemname, i.batch as batch, i.batchstockqty as qty from INSTOCK i join PRODUCT p on p.itemcode = i.itemcode order by p.itemname',
  'itemname', 'Item', 'c');
INSERT INTO axm_iviews VALUES ('citysales', 'Sales by City',
  'select city as city_lbl, sum(ordertotal) as sales_xaxis from tsorder group by city order by city', '', '', '');
INSERT INTO axm_iviews VALUES ('stockchart', 'Stock by Item',
  'select p.itemname as item_lbl, p.itemcode as item_xaxis, sum(i.batchstockqty) as qty_yaxis from INSTOCK i join PRODUCT p on p.itemcode = i.itemcode group by p.itemname order by p.itemname', '', '', '');
-- an offline chart with its rows: its report_sql (menu) runs on the app's synced INSTOCK/PRODUCT
INSERT INTO axm_iviews VALUES ('stocklevels', 'Stock Levels',
  'select p.itemname as item_lbl, p.itemcode as item_xaxis, sum(i.batchstockqty) as qty_yaxis from INSTOCK i join PRODUCT p on p.itemcode = i.itemcode group by p.itemname order by p.itemname', '', '', '');

CREATE TABLE axm_iviewparams (iname TEXT, ordno INTEGER, pname TEXT, caption TEXT, ptype TEXT, defvalue TEXT, hidden TEXT, pdec TEXT, psql TEXT);
INSERT INTO axm_iviewparams VALUES ('salesrep', 1, 'fromdate', 'From date', 'd', '01/01/2024', 'F', '0', '');
INSERT INTO axm_iviewparams VALUES ('salesrep', 2, 'todate', 'To date', 'd', 'date()', 'F', '0', '');

CREATE TABLE axm_iviewcols (iname TEXT, ordno INTEGER, colname TEXT, caption TEXT, ctype TEXT, width TEXT, dec TEXT, align TEXT,
  hide TEXT, hlink TEXT, hltype TEXT, pop TEXT, map TEXT);
INSERT INTO axm_iviewcols VALUES ('salesrep', 1, 'recordid', 'Record id', 'c', '0', '0', 'Left', 'true', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('salesrep', 2, 'orderno', 'Order no', 'c', '90', '0', 'Left', 'false', 'sorder', 'load', '', '');
INSERT INTO axm_iviewcols VALUES ('salesrep', 3, 'orderdate', 'Date', 'd', '90', '0', 'Left', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('salesrep', 4, 'custname', 'Customer', 'c', '140', '0', 'Left', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('salesrep', 5, 'city', 'City', 'c', '90', '0', 'Left', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('salesrep', 6, 'ordertotal', 'Total', 'n', '90', '2', 'Right', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('stockrep', 1, 'itemname', 'Item', 'c', '140', '0', 'Left', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('stockrep', 2, 'batch', 'Batch', 'c', '90', '0', 'Left', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('stockrep', 3, 'qty', 'Quantity', 'n', '80', '0', 'Right', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('citysales', 1, 'city_lbl', 'City', 'c', '100', '0', 'Left', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('citysales', 2, 'sales_xaxis', 'Sales', 'n', '100', '2', 'Right', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('stockchart', 1, 'item_lbl', 'Item', 'c', '100', '0', 'Left', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('stockchart', 2, 'item_xaxis', 'Code', 'c', '80', '0', 'Left', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('stockchart', 3, 'qty_yaxis', 'Quantity', 'n', '100', '0', 'Right', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('stocklevels', 1, 'item_lbl', 'Item', 'c', '100', '0', 'Left', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('stocklevels', 2, 'item_xaxis', 'Code', 'c', '80', '0', 'Left', 'false', '', '', '', '');
INSERT INTO axm_iviewcols VALUES ('stocklevels', 3, 'qty_yaxis', 'Quantity', 'n', '100', '0', 'Right', 'false', '', '', '', '');

CREATE TABLE axm_charts (i_name TEXT, x_column TEXT, y_column TEXT, chart_label TEXT);
INSERT INTO axm_charts VALUES ('citysales', 'sales_xaxis', '', 'city_lbl');
INSERT INTO axm_charts VALUES ('stockchart', 'item_xaxis', 'qty_yaxis', 'item_lbl');

-- global search: every stored customer and sales order (so a saved record is found), and one report for admin
CREATE VIEW axm_globalsearch (username, searchtext, hltype, structname, params) AS
  SELECT 'all', 'Customer ' || custname, 'tstruct', 'custm', '&recordid=' || recordid FROM tcustomer
  UNION ALL SELECT 'all', 'Sales order ' || orderno, 'tstruct', 'sorder', '&recordid=' || recordid FROM tsorder
  UNION ALL SELECT 'admin', 'Sales report 2024', 'iview', 'salesrep', '&fromdate=01/01/2024,&todate=31/12/2024';

CREATE TABLE axm_lds_apicall (stype TEXT, structname TEXT, sfield TEXT, asprops TEXT, props TEXT);
INSERT INTO axm_lds_apicall VALUES ('Tstruct', 'sorder', 'custname', '', '');

-- older offline master-table sync (gettablestructure / gettablesdata)
CREATE TABLE axm_mastertables (tstructid TEXT, istactive TEXT, tablename TEXT, sqlmodifiedon TEXT, fillsql TEXT);
INSERT INTO axm_mastertables VALUES ('custm', 'T', 'tcustomer', '01/06/2024 10:00:00', 'select * from tcustomer');

-- ------------------------------------------------------------------ point of sale master tables (location MAIN)
CREATE TABLE CATEGORY (uniquekey TEXT PRIMARY KEY, category TEXT, modifiedon TEXT);
INSERT INTO CATEGORY VALUES ('CAT-1', 'Beverages', '01/06/2024 10:00:00'), ('CAT-2', 'Snacks', '01/06/2024 10:00:00'), ('CAT-3', 'Apparel', '01/06/2024 10:00:00');

CREATE TABLE BRAND (uniquekey TEXT PRIMARY KEY, category TEXT, brand TEXT, modifiedon TEXT);
INSERT INTO BRAND VALUES ('BR-1', 'Beverages', 'Fizz', '01/06/2024 10:00:00'), ('BR-2', 'Snacks', 'Crunch', '01/06/2024 10:00:00'), ('BR-3', 'Apparel', 'Zed', '01/06/2024 10:00:00');

CREATE TABLE CHANNEL (uniquekey TEXT PRIMARY KEY, channel TEXT, modifiedon TEXT);
INSERT INTO CHANNEL VALUES ('CH-1', 'Retail', '01/06/2024 10:00:00'), ('CH-2', 'Wholesale', '01/06/2024 10:00:00');

CREATE TABLE CUSTOMER (uniquekey TEXT PRIMARY KEY, customer TEXT, channel TEXT, location TEXT, modifiedon TEXT);
INSERT INTO CUSTOMER VALUES ('CU-1', 'Walk-in', 'Retail', 'MAIN', '01/06/2024 10:00:00'), ('CU-2', 'Acme Traders', 'Wholesale', 'MAIN', '01/06/2024 10:00:00'),
  ('CU-3', 'Citrus Foods', 'Retail', 'MAIN', '01/06/2024 10:00:00');

CREATE TABLE PRODUCT (uniquekey TEXT PRIMARY KEY, itemcode TEXT, itemname TEXT, category TEXT, subcategory TEXT, brand TEXT,
  attributenames TEXT, hsnno TEXT, taxrate INTEGER, taxcategorycode TEXT, primarybarcode TEXT, secondarybarcode TEXT,
  tertiarybarcode TEXT, primaryuom TEXT, secondaryuom TEXT, tertiaryuom TEXT, primarypacksize INTEGER, secondarypacksize INTEGER,
  tertiarypacksize INTEGER, inactive TEXT, modifiedon TEXT);
INSERT INTO PRODUCT VALUES ('PR-P001', 'P001', 'Cola 300ml', 'Beverages', 'Cola 300ml', 'Fizz', '', '2202', 12, 'GST12', '8900000000011', '8900000000012', '', 'PCS', 'BOX', '', 1, 24, 0, 'F', '01/06/2024 10:00:00');
INSERT INTO PRODUCT VALUES ('PR-P002', 'P002', 'Lemon soda 300ml', 'Beverages', 'Lemon soda 300ml', 'Fizz', '', '2202', 12, 'GST12', '8900000000021', '8900000000022', '', 'PCS', 'BOX', '', 1, 24, 0, 'F', '01/06/2024 10:00:00');
INSERT INTO PRODUCT VALUES ('PR-P003', 'P003', 'Potato chips 50g', 'Snacks', 'Potato chips 50g', 'Crunch', '', '2005', 5, 'GST5', '8900000000031', '', '', 'PCS', '', '', 1, 0, 0, 'F', '01/06/2024 10:00:00');
INSERT INTO PRODUCT VALUES ('PR-P004', 'P004', 'T-Shirt', 'Apparel', 'T-Shirt', 'Zed', 'Size', '6109', 5, 'GST5', '8900000000041', '', '', 'PCS', '', '', 1, 0, 0, 'F', '01/06/2024 10:00:00');
-- the app splits stock by every pack size (POSActivity.getQuantity_UOM): a product without a second unit has pack size 1 there
UPDATE PRODUCT SET secondarypacksize = 1 WHERE secondarypacksize = 0;

CREATE TABLE INSTOCK (uniquekey TEXT PRIMARY KEY, itemcode TEXT, batch TEXT, batchdate TEXT, expirydate TEXT, batchstockqty INTEGER,
  batchstockrate INTEGER, batchstockvalue INTEGER, location TEXT, modifiedon TEXT);
INSERT INTO INSTOCK VALUES ('ST-P001-B1', 'P001', 'B1', '01/05/2024', '01/05/2025', 240, 15, 3600, 'MAIN', '01/06/2024 10:00:00');
INSERT INTO INSTOCK VALUES ('ST-P002-B1', 'P002', 'B1', '01/05/2024', '01/05/2025', 120, 14, 1680, 'MAIN', '01/06/2024 10:00:00');
INSERT INTO INSTOCK VALUES ('ST-P003-B1', 'P003', 'B1', '10/05/2024', '10/11/2024', 200, 7, 1400, 'MAIN', '01/06/2024 10:00:00');
INSERT INTO INSTOCK VALUES ('ST-P004-B1', 'P004', 'B1', '15/04/2024', '', 50, 180, 9000, 'MAIN', '01/06/2024 10:00:00');

CREATE TABLE ATTRIBUTENAME (uniquekey TEXT PRIMARY KEY, category TEXT, brand TEXT, subcategory TEXT, attributecomponent TEXT, attributename TEXT, modifiedon TEXT);
INSERT INTO ATTRIBUTENAME VALUES ('AN-1', 'Apparel', 'Zed', 'T-Shirt', 'Size', 'Size', '01/06/2024 10:00:00');

CREATE TABLE ATTRIBUTEVALUES (uniquekey TEXT PRIMARY KEY, category TEXT, brand TEXT, subcategory TEXT, attributename TEXT, attributevalue TEXT, location TEXT, modifiedon TEXT);
INSERT INTO ATTRIBUTEVALUES VALUES ('AV-1', 'Apparel', 'Zed', 'T-Shirt', 'Size', 'S', 'MAIN', '01/06/2024 10:00:00'),
  ('AV-2', 'Apparel', 'Zed', 'T-Shirt', 'Size', 'M', 'MAIN', '01/06/2024 10:00:00'), ('AV-3', 'Apparel', 'Zed', 'T-Shirt', 'Size', 'L', 'MAIN', '01/06/2024 10:00:00');

CREATE TABLE SELLINGPRICE (uniquekey TEXT PRIMARY KEY, category TEXT, subcategory TEXT, brand TEXT, attributevalue TEXT, location TEXT,
  customer TEXT, channel TEXT, minqty INTEGER, maxqty INTEGER, primaryuomrate INTEGER, secondaryrate INTEGER, stockuomrate INTEGER, modifiedon TEXT);
INSERT INTO SELLINGPRICE VALUES ('SP-1', 'Beverages', 'Cola 300ml', 'Fizz', '', 'MAIN', 'ALL', 'ALL', 0, 100000, 20, 456, 20, '01/06/2024 10:00:00');
INSERT INTO SELLINGPRICE VALUES ('SP-2', 'Beverages', 'Lemon soda 300ml', 'Fizz', '', 'MAIN', 'ALL', 'ALL', 0, 100000, 18, 410, 18, '01/06/2024 10:00:00');
INSERT INTO SELLINGPRICE VALUES ('SP-3', 'Snacks', 'Potato chips 50g', 'Crunch', '', 'MAIN', 'ALL', 'ALL', 0, 100000, 10, 0, 10, '01/06/2024 10:00:00');
INSERT INTO SELLINGPRICE VALUES ('SP-4', 'Apparel', 'T-Shirt', 'Zed', 'S', 'MAIN', 'ALL', 'ALL', 0, 100000, 240, 0, 240, '01/06/2024 10:00:00');
INSERT INTO SELLINGPRICE VALUES ('SP-5', 'Apparel', 'T-Shirt', 'Zed', 'M', 'MAIN', 'ALL', 'ALL', 0, 100000, 250, 0, 250, '01/06/2024 10:00:00');
INSERT INTO SELLINGPRICE VALUES ('SP-6', 'Apparel', 'T-Shirt', 'Zed', 'L', 'MAIN', 'ALL', 'ALL', 0, 100000, 260, 0, 260, '01/06/2024 10:00:00');

CREATE TABLE DISCOUNTPRICE (uniquekey TEXT PRIMARY KEY, category TEXT, brand TEXT, subcategory TEXT, attributevalue TEXT, uomtype TEXT,
  channel TEXT, minqty INTEGER, maxqty INTEGER, customer TEXT, discount INTEGER, discounttype TEXT, location TEXT, modifiedon TEXT);
INSERT INTO DISCOUNTPRICE VALUES ('DP-1', 'Beverages', 'Fizz', 'Cola 300ml', '', 'Primary Quantity', 'ALL', 24, 100000, 'ALL', 5, 'discount', 'MAIN', '01/06/2024 10:00:00');

CREATE TABLE VALUEDISCOUNT (uniquekey TEXT PRIMARY KEY, channel TEXT, minamt INTEGER, maxamt INTEGER, customer TEXT, discount INTEGER,
  discounttype TEXT, location TEXT, modifiedon TEXT);
INSERT INTO VALUEDISCOUNT VALUES ('VD-1', 'ALL', 2000, 1000000, 'ALL', 5, 'discount', 'MAIN', '01/06/2024 10:00:00');
INSERT INTO VALUEDISCOUNT VALUES ('VD-2', 'Wholesale', 1000, 1000000, 'ALL', 50, 'Lump-sum', 'MAIN', '01/06/2024 10:00:00');

CREATE TABLE FREEITEM (uniquekey TEXT PRIMARY KEY, category TEXT, brand TEXT, subcategory TEXT, attributevalue TEXT, uomtype TEXT,
  channel TEXT, minqty INTEGER, maxqty INTEGER, customer TEXT, freeqty INTEGER, location TEXT, freeitem TEXT, fcategory TEXT,
  fbrand TEXT, fsubcategory TEXT, freeitemattribute TEXT, fuom TEXT, fitemcode TEXT, modifiedon TEXT);
INSERT INTO FREEITEM VALUES ('FI-1', 'Snacks', 'Crunch', 'Potato chips 50g', '', 'PCS', 'ALL', 10, 100000, 'ALL', 1, 'MAIN', 'Cola 300ml',
  'Beverages', 'Fizz', 'Cola 300ml', '', 'PCS', 'P001', '01/06/2024 10:00:00');

-- POS sync: one row per local table (sqltype = the app's table name), its SQL and its column types
CREATE TABLE axposqueries (sqltype TEXT PRIMARY KEY, modifiedon TEXT, sqltext TEXT, sqlddl TEXT);
INSERT INTO axposqueries VALUES ('CATEGORY', '01/06/2024 10:00:00', 'select * from CATEGORY where uniquekey <> :recordid',
  '{"uniquekey":"text","category":"text","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('BRAND1', '01/06/2024 10:00:00', 'select * from BRAND',
  '{"uniquekey":"text","category":"text","brand":"text","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('CHANNEL', '01/06/2024 10:00:00', 'select * from CHANNEL',
  '{"uniquekey":"text","channel":"text","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('CUSTOMER', '01/06/2024 10:00:00', 'select * from CUSTOMER where location = :location',
  '{"uniquekey":"text","customer":"text","channel":"text","location":"text","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('PRODUCT', '01/06/2024 10:00:00', 'select * from PRODUCT',
  '{"uniquekey":"text","itemcode":"text","itemname":"text","category":"text","subcategory":"text","brand":"text","attributenames":"text","hsnno":"text","taxrate":"float","taxcategorycode":"text","primarybarcode":"text","secondarybarcode":"text","tertiarybarcode":"text","primaryuom":"text","secondaryuom":"text","tertiaryuom":"text","primarypacksize":"float","secondarypacksize":"float","tertiarypacksize":"float","inactive":"text","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('INSTOCK', '01/06/2024 10:00:00', 'select * from INSTOCK where location = :location',
  '{"uniquekey":"text","itemcode":"text","batch":"text","batchdate":"text","expirydate":"text","batchstockqty":"float","batchstockrate":"float","batchstockvalue":"float","location":"text","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('ATTRIBUTENAME', '01/06/2024 10:00:00', 'select * from ATTRIBUTENAME',
  '{"uniquekey":"text","category":"text","brand":"text","subcategory":"text","attributecomponent":"text","attributename":"text","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('ATTRIBUTEVALUES', '01/06/2024 10:00:00', 'select * from ATTRIBUTEVALUES where location = :location',
  '{"uniquekey":"text","category":"text","brand":"text","subcategory":"text","attributename":"text","attributevalue":"text","location":"text","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('SELLINGPRICE', '01/06/2024 10:00:00', 'select * from SELLINGPRICE where location = :location',
  '{"uniquekey":"text","category":"text","subcategory":"text","brand":"text","attributevalue":"text","location":"text","customer":"text","channel":"text","minqty":"float","maxqty":"float","primaryuomrate":"float","secondaryrate":"float","stockuomrate":"float","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('DISCOUNTPRICE', '01/06/2024 10:00:00', 'select * from DISCOUNTPRICE where location = :location',
  '{"uniquekey":"text","category":"text","brand":"text","subcategory":"text","attributevalue":"text","uomtype":"text","channel":"text","minqty":"float","maxqty":"float","customer":"text","discount":"float","discounttype":"text","location":"text","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('VALUEDISCOUNT', '01/06/2024 10:00:00', 'select * from VALUEDISCOUNT where location = :location',
  '{"uniquekey":"text","channel":"text","minamt":"float","maxamt":"float","customer":"text","discount":"float","discounttype":"text","location":"text","modifiedon":"datetime"}');
INSERT INTO axposqueries VALUES ('FREEITEM', '01/06/2024 10:00:00', 'select * from FREEITEM where location = :location',
  '{"uniquekey":"text","category":"text","brand":"text","subcategory":"text","attributevalue":"text","uomtype":"text","channel":"text","minqty":"float","maxqty":"float","customer":"text","freeqty":"float","location":"text","freeitem":"text","fcategory":"text","fbrand":"text","fsubcategory":"text","freeitemattribute":"text","fuom":"text","fitemcode":"text","modifiedon":"datetime"}');

-- POS change feed (incremental sync); modifiedon is yyyy-MM-dd HH:mm:ss as the app asks with it
CREATE TABLE axpos_updates (sqltype TEXT, jsondata TEXT, location TEXT, updatetype TEXT, priority TEXT, modifiedon TEXT);
INSERT INTO axpos_updates VALUES ('INSTOCK',
  '[{"uniquekey":"ST-P003-B2","itemcode":"P003","batch":"B2","batchdate":"01/06/2024","expirydate":"01/12/2024","batchstockqty":"100","batchstockrate":"7","batchstockvalue":"700","location":"MAIN","modifiedon":"02/06/2024 09:00:00"}]',
  'MAIN', 'insert', '1', strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime'));

-- city is a search drop-down (type s: the app lists it through autogetsearchresult with the field's SQL)
UPDATE axm_fields SET data_type = 's' WHERE fld_name = 'city' AND sname IN ('custm', 'sorder');
-- after a customer is saved, the app opens the sales report (a hidden AXM_ACTIONAS field: {"type":"i","sname":"salesrep","params":""})
INSERT INTO axm_fields VALUES ('custm', 5, '5', 'dc1', '', '', 'AXM_ACTIONAS', 'After save', 'c', 'c', 'T', 'F', '', '', '', '200', 'T', '0', '', 'F', 'accept',
  '^^dqtype^^dq:^^dqi^^dq,^^dqsname^^dq:^^dqsalesrep^^dq,^^dqparams^^dq:^^dq^^dq', '', '');

-- a site visit form (Sales folder): a scanned item code, the device's position and IMEI, a label, the customer's
-- signature, a photo from the camera only, attachments, the record list, and one workflow level; visit V-0001 awaits approval
INSERT INTO axm_menu VALUES ('103', 'Site Visit', 'svisit', 's', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '12', '', '', 'T', '', 'F', 'T', '', 'F', 'F', 'T', 'F1', 'Sales', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_tstructs VALUES ('svisit', 'tsvisit', 'Site Visit');
INSERT INTO axm_dcs VALUES ('svisit', 'dc1', 'Visit', 'F', 'T', 'F', 'F', 'F');
INSERT INTO axm_fields VALUES ('svisit', 1, '1', 'dc1', '', '', 'visitno', 'Visit no *', 'c', 'c', 'F', 'F', '', '', '', '20', 'F', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('svisit', 2, '2', 'dc1', '', '', 'lbl_visit', 'Visit details', 'c', 'c', 'F', 'T', '', '', '', '50', 'T', '0', '', 'F', 'accept', 'Where and what', '', '');
INSERT INTO axm_fields VALUES ('svisit', 3, '3', 'dc1', '', '', 'barqr_itemcode', 'Item barcode', 'c', 'c', 'F', 'F', '', '', '', '30', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('svisit', 4, '4', 'dc1', '', '', 'remarks', 'Remarks', 'c', 'c', 'F', 'F', '', '', '', '100', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('svisit', 5, '5', 'dc1', '', '', 'latitude', 'Latitude', 'c', 'c', 'F', 'T', '', '', '', '20', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('svisit', 6, '6', 'dc1', '', '', 'longitude', 'Longitude', 'c', 'c', 'F', 'T', '', '', '', '20', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('svisit', 7, '7', 'dc1', '', '', 'IMEI_device', 'Device', 'c', 'c', 'F', 'T', '', '', '', '20', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('svisit', 8, '8', 'dc1', '', '', 'photo_cam', 'Shelf photo', 'c', 'i', 'F', 'F', '', '', '', '100', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('svisit', 9, '9', 'dc1', '', '', 'sig_customer', 'Customer signature', 'c', 'i', 'F', 'F', '', '', '', '100', 'T', '0', '', 'F', 'accept', '', '', '');
CREATE TABLE tsvisit (recordid INTEGER PRIMARY KEY, visitno TEXT, barqr_itemcode TEXT, remarks TEXT, latitude TEXT, longitude TEXT,
  imei_device TEXT, photo_cam TEXT, sig_customer TEXT, modifiedon TEXT, createdby TEXT);
INSERT INTO tsvisit VALUES (1000000001, 'V-0001', '8900000000011', 'Shelf check', '18.5204', '73.8567', '', '', '', '04/06/2024 10:00:00', 'user1');
INSERT INTO axm_workflow VALUES ('svisit', '1', 'Manager approval', 'admin');
INSERT INTO axm_wfstate VALUES ('svisit', '1000000001', '1', '1', 'Pending', '', '04/06/2024 10:00:00');

-- a grid row's amount is qty times rate, written with {field} references so the app evaluates it on the device
UPDATE axm_fields SET expression = '{qty}*{rate}' WHERE sname = 'sorder' AND fld_name = 'amount';

-- a supplier master (Masters folder): a plain online form with no grid and its record list, three suppliers on file
INSERT INTO axm_menu VALUES ('144', 'Supplier', 'suppl', 's', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '13', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'T', 'F2', 'Masters', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_tstructs VALUES ('suppl', 'tsupplier', 'Supplier');
INSERT INTO axm_dcs VALUES ('suppl', 'dc1', 'Supplier', 'F', 'T', 'F', 'F', 'F');
INSERT INTO axm_fields VALUES ('suppl', 1, '1', 'dc1', '', '', 'suppname', 'Supplier name *', 'c', 'c', 'F', 'F', '', '', '', '50', 'F', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('suppl', 2, '2', 'dc1', '', '', 'suppcity', 'Town', 'c', 'c', 'F', 'F', '', '', '', '30', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('suppl', 3, '3', 'dc1', '', '', 'suppphone', 'Contact no', 'c', 'c', 'F', 'F', '', '', '', '15', 'T', '0', '', 'F', 'accept', '', '', '');
CREATE TABLE tsupplier (recordid INTEGER PRIMARY KEY, suppname TEXT, suppcity TEXT, suppphone TEXT, modifiedon TEXT, createdby TEXT);
INSERT INTO tsupplier VALUES (1000000001, 'Kiran Packaging', 'Pune', '020-5551001', '02/06/2024 10:00:00', 'admin');
INSERT INTO tsupplier VALUES (1000000002, 'Lotus Bottlers', 'Mumbai', '022-5551002', '02/06/2024 10:00:00', 'admin');
INSERT INTO tsupplier VALUES (1000000003, 'Metro Snacks', 'Chennai', '044-5551003', '02/06/2024 10:00:00', 'admin');

-- ------------------------------------------------------------------ menu: a sub-folder tree under Masters, and global parameters
-- Masters > Lookups (a form and a nested folder) > Archive (a report); AXGLO is the global-parameters form of the drawer (admin only)
INSERT INTO axm_menu VALUES ('5', 'Lookups', '', 'F', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '11', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'F2', 'Lookups', 'F', 'T', 'F21', '', 'icon.png');
INSERT INTO axm_menu VALUES ('104', 'Customer lookup', 'custm', 's', 'T', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '12', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'T', 'F21', 'Lookups', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('6', 'Archive', '', 'F', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '13', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'F21', 'Archive', 'F', 'T', 'F211', '', 'icon.png');
INSERT INTO axm_menu VALUES ('203', 'Old sales', 'salesrep', 'i', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '14', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'F211', 'Archive', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('401', 'Global Parameters', 'AXGLO', 's', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '15', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'F2', 'Masters', 'F', 'F', '', 'admin', '');
INSERT INTO axm_tstructs VALUES ('AXGLO', 'taxglo', 'Global Parameters');
INSERT INTO axm_dcs VALUES ('AXGLO', 'dc1', 'Parameters', 'F', 'T', 'F', 'F', 'F');
INSERT INTO axm_fields VALUES ('AXGLO', 1, '1', 'dc1', '', '', 'poslocation', 'POS location *', 'c', 'c', 'F', 'F', '', '', '', '20', 'F', '0', '', 'F', 'accept', 'MAIN', '', '');
INSERT INTO axm_fields VALUES ('AXGLO', 2, '2', 'dc1', '', '', 'currency', 'Currency', 'c', 'c', 'F', 'F', '', '', '', '10', 'T', '0', '', 'F', 'accept', 'INR', '', '');
CREATE TABLE taxglo (recordid INTEGER PRIMARY KEY, poslocation TEXT, currency TEXT, modifiedon TEXT, createdby TEXT);

-- formsB
-- a grid row's item fills its rate from the item drop-down's second column: depflds entries of kind 'f' (fill)
-- are cleared and refilled from the picked row, and ask nothing of the server
UPDATE axm_fields SET depflds = 'frate' WHERE sname = 'sorder' AND fld_name = 'itemname';
-- a price check (Sales folder): the item's list rate comes from the server's getdependents (the item is its own
-- bound parent, so its value goes with the call and keys the device's cache); the net amount is an expression
-- the device works out itself from {field} references
INSERT INTO axm_menu VALUES ('150', 'Price Check', 'pchk', 's', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '16', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'F1', 'Sales', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_tstructs VALUES ('pchk', 'tpricechk', 'Price Check');
INSERT INTO axm_dcs VALUES ('pchk', 'dc1', 'Price', 'F', 'T', 'F', 'F', 'F');
INSERT INTO axm_fields VALUES ('pchk', 1, '1', 'dc1', '', '', 'itemname', 'Item *', 'c', 's', 'F', 'F', 'select itemname from axm_items order by itemname', '', '', '40', 'F', '0', '', 'F', 'select', '', 'elistrate', 'itemname');
INSERT INTO axm_fields VALUES ('pchk', 2, '2', 'dc1', '', '', 'listrate', 'List rate', 'n', 'n', 'F', 'T', 'select rate from axm_items where itemname = :itemname', '', '', '10', 'T', '2', '', 'F', 'calculate', '', 'enetamt', 'itemname');
INSERT INTO axm_fields VALUES ('pchk', 3, '3', 'dc1', '', '', 'qty', 'Qty', 'n', 'n', 'F', 'F', '', '', '', '8', 'T', '0', '', 'F', 'accept', '', 'enetamt', '');
INSERT INTO axm_fields VALUES ('pchk', 4, '4', 'dc1', '', '', 'discount', 'Discount', 'n', 'n', 'F', 'F', '', '', '', '10', 'T', '2', '', 'F', 'accept', '', 'enetamt', '');
INSERT INTO axm_fields VALUES ('pchk', 5, '5', 'dc1', '', '', 'netamt', 'Net amount', 'n', 'n', 'F', 'T', '', '', '({qty}*{listrate})-{discount}', '12', 'T', '2', '', 'F', 'calculate', '', '', 'qty,listrate,discount');
CREATE TABLE tpricechk (recordid INTEGER PRIMARY KEY, itemname TEXT, listrate REAL, qty REAL, discount REAL, netamt REAL, modifiedon TEXT, createdby TEXT);
-- charts
-- one chart iview per remaining chart type (hbar, halfpie, donut, line) in the Charts folder; the app opens the first menu row
-- of a name and type, so each type has its own iview. Every one has _lbl, numeric _xaxis and _yaxis columns: the gallery
-- keeps the headers of all charts read before it, and a chart missing a role would take that role from another chart.
INSERT INTO axm_menu VALUES ('361', 'Orders by City', 'cityhbar', 'ch', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '31', 'hbar', '', 'F', '', 'F', 'F', '', 'T', 'F', 'F', 'F4', 'Charts', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('362', 'City Share Half', 'cityhalfpie', 'ch', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '32', 'halfpie', '', 'F', '', 'F', 'F', '', 'T', 'F', 'F', 'F4', 'Charts', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('363', 'City Share Donut', 'citydonut', 'ch', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '33', 'donut', '', 'F', '', 'F', 'F', '', 'T', 'F', 'F', 'F4', 'Charts', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_menu VALUES ('364', 'City Sales Trend', 'cityline', 'ch', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '34', 'line', '', 'F', '', 'F', 'F', '', 'T', 'F', 'F', 'F4', 'Charts', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_iviews VALUES ('cityhbar', 'Orders by City', 'select city as city_lbl, count(*) as orders_xaxis, sum(ordertotal) as sales_yaxis from tsorder group by city order by city', '', '', '');
INSERT INTO axm_iviews VALUES ('cityhalfpie', 'City Share Half', 'select city as city_lbl, sum(ordertotal) as sales_xaxis, count(*) as orders_yaxis from tsorder group by city order by city', '', '', '');
INSERT INTO axm_iviews VALUES ('citydonut', 'City Share Donut', 'select city as city_lbl, sum(ordertotal) as sales_xaxis, count(*) as orders_yaxis from tsorder group by city order by city', '', '', '');
INSERT INTO axm_iviews VALUES ('cityline', 'City Sales Trend', 'select city as city_lbl, count(*) as orders_xaxis, sum(ordertotal) as sales_yaxis from tsorder group by city order by city', '', '', '');
-- fieldsA
-- a customer's grade is a pick-one (type ss) from the fixed list in fld_value
INSERT INTO axm_fields VALUES ('custm', 6, '6', 'dc1', '', '', 'grade', 'Grade', 'c', 'ss', 'F', 'F', '', '', '', '10', 'T', '0', '', 'F', 'select', 'Gold,Silver,Bronze', '', '');
ALTER TABLE tcustomer ADD COLUMN grade TEXT DEFAULT '';
-- a stock scan form (Sales folder): a scanned item code saves itself through the form's AXM_Scripts script ($FIELD takes the field's value)
INSERT INTO axm_menu VALUES ('151', 'Stock Scan', 'stkscan', 's', 'F', '01/06/2024 10:00:00', 'F', '', 'F', 'F', '17', '', '', 'F', '', 'F', 'F', '', 'F', 'F', 'F', 'F1', 'Sales', 'F', 'T', '', '', 'icon.png');
INSERT INTO axm_tstructs VALUES ('stkscan', 'tstkscan', 'Stock Scan');
INSERT INTO axm_dcs VALUES ('stkscan', 'dc1', 'Scan', 'F', 'T', 'F', 'F', 'F');
INSERT INTO axm_fields VALUES ('stkscan', 1, '1', 'dc1', '', '', 'barqrsubmit_itemcode', 'Item code', 'c', 'c', 'F', 'F', '', '', '', '30', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('stkscan', 2, '2', 'dc1', '', '', 'AXM_Scripts', 'Script', 'c', 'c', 'T', 'F', '', '',
  '{insert into tstkscan (itemcode, scannedby) values (''$BARQRSUBMIT_ITEMCODE'', ''$SCANNEDBY'')}', '500', 'T', '0', '', 'F', 'accept', '', '', '');
INSERT INTO axm_fields VALUES ('stkscan', 3, '3', 'dc1', '', '', 'scannedby', 'Scanned by', 'c', 'c', 'F', 'T', '', '', '', '20', 'T', '0', '', 'F', 'accept', ':username', '', '');
CREATE TABLE tstkscan (recordid INTEGER PRIMARY KEY, itemcode TEXT, scannedby TEXT, modifiedon TEXT, createdby TEXT);
-- pos2
-- a second batch of lemon soda, so the product dialog offers a choice of batches
INSERT INTO INSTOCK VALUES ('ST-P002-B2', 'P002', 'B2', '01/06/2024', '01/06/2025', 60, 14, 840, 'MAIN', '01/06/2024 10:00:00');
-- the cashier's menu holds no offline form, report or chart (the app then shows Offline Data and Purge)
UPDATE axm_menu SET roles = 'admin,sales' WHERE offlinetstruct = 'T';
