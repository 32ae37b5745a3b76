set role bc4j;
drop table line_item;
drop table ord;
drop table customer;
drop table inventory_item;
drop table supplier;
drop table category;
drop type t_address;
create type t_address as (street varchar(50), city varchar(30), state varchar(2), zipcode varchar(10));
create table category (id integer primary key, name varchar(30));
create table supplier (id integer primary key, name varchar(40), email varchar(60));
create table inventory_item (id integer primary key, name varchar(40), description varchar(200), image bytea,
price numeric(8,2), onhand integer, supplier_id integer references supplier, category_id integer references category);
create table customer (id integer primary key, firstname varchar(30), lastname varchar(30), username varchar(20),
password varchar(20), address t_address, status varchar(10), email varchar(60));
create table ord (id integer primary key, orderdate date, contactname varchar(40), trackingno varchar(20),
status varchar(10), customer_id integer references customer);
create table line_item (id integer primary key, status varchar(10), quantity integer, backorder integer,
item_id integer references inventory_item, ord_id integer references ord, discount numeric(8,2), line_total numeric(10,2));
insert into category values (1,'Books'),(2,'Music'),(3,'Garden'),(4,'Kitchen');
insert into supplier values (1,'Acme Books','sales@acmebooks.com'),(2,'Sound House','orders@soundhouse.com'),
(3,'Green Thumb','info@greenthumb.org'),(4,'Chef Supply','chef@chefsupply.com'),(5,'Paper Mill','mill@paper.net'),
(6,'Vinyl Cellar','cellar@vinyl.com'),(7,'Seed Bank','bank@seeds.org'),(8,'Pot and Pan','pots@potpan.com'),
(9,'Read More','team@readmore.com'),(10,'Tune Up','hello@tuneup.com'),(11,'Leaf Co','leaf@leafco.com'),
(12,'Knife Works','knives@knifeworks.com');
insert into inventory_item (id, name, description, price, onhand, supplier_id, category_id) values
(1,'Java Primer','A first book of Java programming',29.95,12,1,1),(2,'SQL Handbook','Queries and tables explained',39.50,3,9,1),
(3,'Poetry Reader','Classic poems in one volume',12.00,40,5,1),(4,'Jazz Nights','Live jazz recordings on CD',15.99,25,2,2),
(5,'Piano Works','Solo piano pieces',18.50,8,6,2),(6,'Rock Anthems','Loud guitar classics',11.25,60,10,2),
(7,'Rose Bush','A red climbing rose',22.00,15,3,3),(8,'Herb Seeds','Basil, thyme and sage seeds',4.75,200,7,3),
(9,'Garden Hose','Twenty metres of green hose',31.00,6,11,3),(10,'Chef Knife','Steel kitchen knife',54.90,9,12,4),
(11,'Frying Pan','Non-stick pan for the kitchen',27.30,14,8,4),(12,'Tea Kettle','Whistling kettle for tea',19.99,30,4,4),
(13,'Cook Book','Recipes for every day',24.00,22,1,1),(14,'Blues Guitar','Blues recordings on CD',13.40,17,2,2),
(15,'Tulip Bulbs','Ten tulip bulbs',9.90,80,7,3),(16,'Salad Bowl','Wooden salad bowl',16.80,11,8,4),
(17,'Travel Guide','Guide book for travellers',21.60,5,9,1),(18,'Opera Arias','Famous arias on CD',17.70,7,6,2),
(19,'Watering Can','Metal watering can for the garden',14.20,19,3,3),(20,'Spice Rack','Rack with twelve spices',34.00,4,4,4),
(21,'Atlas','World atlas book',45.00,2,5,1),(22,'Folk Songs','Folk songs on CD',10.50,33,10,2),
(23,'Pruning Shears','Shears for the garden',26.40,13,11,3),(24,'Bread Knife','Knife for bread',23.10,10,12,4);
insert into customer values (1,'Ann','Lee','alee','secret',row('1 Main St','Springfield','IL','62701'),'GOLD','ann.lee@example.com'),
(2,'Bob','Marsh','bmarsh','secret',row('22 Oak Ave','Portland','OR','97201'),'SILVER','bob@marsh.org'),
(3,'Cleo','Diaz','cdiaz','secret',row('5 Elm Rd','Austin','TX','73301'),'GOLD','cleo.diaz@example.net'),
(4,'Dan','Kerr','dkerr','secret',row('9 Pine Ln','Boston','MA','02101'),'NEW','dan@kerr.com');
insert into ord values (1,date '2003-01-15','Ann Lee','TRK001','SHIPPED',1),(2,date '2003-02-02','Bob Marsh','TRK002','OPEN',2),
(3,date '2003-02-20','Ann Lee','TRK003','OPEN',1),(4,date '2003-03-05','Cleo Diaz','TRK004','SHIPPED',3),
(5,date '2003-03-18','Dan Kerr',null,'CANCELLED',4);
insert into line_item values (1,'SHIPPED',5,0,1,1,0,149.75),(2,'SHIPPED',9,0,4,1,10,133.91),(3,'OPEN',2,0,7,2,0,40.00),
(4,'OPEN',3,1,8,2,1.25,null),(5,'OPEN',12,0,3,3,4,140.00),(6,'SHIPPED',1,0,10,4,0,54.90),(7,'SHIPPED',7,0,12,4,0,null),
(8,'SHIPPED',8,2,15,4,5,74.20);
reset role;
