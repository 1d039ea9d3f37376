create table estados (id serial primary key, nome varchar, uf varchar);
create table cidades (id serial primary key, nome varchar, id_estados int references estados);
create table empresa (id serial primary key, fantasia varchar, razao_social varchar, cnpj varchar, ie varchar, im varchar,
    endereco varchar, numero varchar, telefone varchar, bairro varchar, cep varchar, id_estados int references estados,
    id_cidades int references cidades, crt varchar, pode_rtc varchar);
insert into estados (nome, uf) values ('São Paulo', 'SP');
insert into cidades (nome, id_estados) values ('Campinas', 1);
insert into empresa (fantasia, razao_social, cnpj, ie, endereco, numero, bairro, cep, id_estados, id_cidades, crt)
    values ('Mercado Dor', 'Mercado Dor Ltda', '12.345.678/0001-95', '123456789012', 'Rua das Flores', '100', 'Centro', '13010000', 1, 1, '1');
