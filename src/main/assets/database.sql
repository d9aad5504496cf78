-- Schema of the app's SQLite database (Application.database), with a few seed rows.
-- utils.CopyAssestToData runs this file once, statement by statement, to create the database.
-- Table and column names are spelled exactly as the code uses them ("frist_name", "GrammerLesson",
-- "catelog"). SQLite table names ignore case, so "Quote"/"quote", "User"/"user" and
-- "catelog"/"Catelog" are one table each. Booleans are stored as INTEGER 0/1.
-- Format: every statement ends with a semicolon at the end of a line, and no string holds one.

-- Signed-in user (DatabaseHelper getUser/getUserFromLocal/saveUser/clearUser).
CREATE TABLE User (
    id TEXT,
    frist_name TEXT,
    last_name TEXT,
    email TEXT,
    gender TEXT
);

-- Favourite quotes (FavouriteAdapter, Quote.isFavourite) and favourite posts (saveFavourite).
CREATE TABLE Favourite (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    id_post TEXT,
    text TEXT,
    author TEXT,
    date TEXT
);

-- Quotes of the day (onSaveQuote, QuoteOfDay/updateQuote, QuoteTask). show = already shown.
CREATE TABLE Quote (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    text TEXT,
    author TEXT,
    date TEXT,
    time TEXT,
    favourite INTEGER DEFAULT 0,
    show INTEGER DEFAULT 0
);

-- Quote-image topics (checkTopicExist/insertTopic/checkFavourite, TopicFavouriteTask, hub counters).
CREATE TABLE topic_quote (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT,
    type TEXT,
    favourite INTEGER DEFAULT 0
);

-- Read as quote topics (getFavourite, RandomTopicTask, NotifiActivity: name, favourite) and as
-- word lists (Word3000Fragment by groupID, Word600Fragment by "group", which it quotes: group is
-- an SQL keyword).
CREATE TABLE topic (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT,
    favourite INTEGER DEFAULT 0,
    mean TEXT,
    your_mean TEXT,
    spell TEXT,
    groupID INTEGER,
    "group" INTEGER,
    example1 TEXT,
    mean_example1 TEXT,
    example2 TEXT,
    mean_example2 TEXT,
    image TEXT,
    category INTEGER DEFAULT 0
);

-- Word groups. learn = 1 marks groups used by the reminder, position = saved scroll position.
-- No favourite column here: MyAlarmReceiver joins catelog with MyWord on an unqualified favourite.
CREATE TABLE catelog (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT,
    image TEXT,
    learn INTEGER DEFAULT 1,
    position INTEGER DEFAULT 0
);

-- The user's words. groupID = catelog.id, category = index into R.array.array_category,
-- favourite = 1 still to learn, 0 learned. example2 may hold a Phrase id (checkPhraseInVocabulary).
CREATE TABLE MyWord (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT,
    mean TEXT,
    your_mean TEXT,
    spell TEXT,
    groupID INTEGER,
    example1 TEXT,
    mean_example1 TEXT,
    example2 TEXT,
    mean_example2 TEXT,
    image TEXT,
    category INTEGER DEFAULT 0,
    favourite INTEGER DEFAULT 1
);

-- Saved phrases (insertPhrase/getPhrase/getPhrases, AddWordFragment).
CREATE TABLE Phrase (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT,
    spell TEXT,
    mean TEXT,
    example TEXT,
    translate TEXT,
    category INTEGER DEFAULT 0,
    image TEXT,
    your_mean TEXT
);

-- Cached "English crazy" sentences and their categories (ids come from the server).
CREATE TABLE EnglishCrazy (
    id INTEGER PRIMARY KEY,
    name TEXT,
    spell TEXT,
    mean TEXT,
    example TEXT,
    translate TEXT,
    category INTEGER,
    image TEXT,
    your_mean TEXT
);

CREATE TABLE CategoryEnglishCrazy (
    id INTEGER PRIMARY KEY,
    name TEXT
);

-- Saved lessons (insertLesson, EnglishLessonFavouriteTask, LessonActivity.loadData reads type).
CREATE TABLE lesson (
    id INTEGER PRIMARY KEY,
    name TEXT,
    author TEXT,
    content TEXT,
    favourite INTEGER DEFAULT 0,
    sound TEXT,
    type TEXT
);

-- Saved grammar and speaking lessons: being in the table marks a favourite.
CREATE TABLE EnglishGrammar (
    id INTEGER PRIMARY KEY,
    name TEXT,
    author TEXT,
    content TEXT
);

CREATE TABLE EnglishSpeaking (
    id INTEGER PRIMARY KEY,
    name TEXT,
    author TEXT,
    content TEXT
);

-- Textbook: classes, their units (ClassUnit.unitID), the parts of a unit (Unit.unitLesson =
-- ClassUnit.unitID, Unit.id = unit id + one-character suffix), the lessons of a part
-- (UnitLesson.unitID = Unit.id), per unit grammar (unitID = ClassUnit.unitID) and words (unitID =
-- ClassUnit.unitID without its first two characters, the key VocabularyActivity reads).
CREATE TABLE Class (
    id TEXT PRIMARY KEY,
    name TEXT,
    note TEXT
);

CREATE TABLE ClassUnit (
    id INTEGER PRIMARY KEY,
    classID TEXT,
    unitID TEXT,
    title TEXT,
    titleTranslate TEXT
);

CREATE TABLE Unit (
    id TEXT PRIMARY KEY,
    classID TEXT,
    title TEXT,
    page TEXT,
    unitLesson TEXT,
    sort INTEGER
);

CREATE TABLE UnitLesson (
    id INTEGER PRIMARY KEY,
    unitID TEXT,
    sort INTEGER,
    title TEXT,
    titleTranslate TEXT,
    sound TEXT,
    image TEXT,
    answer TEXT,
    transcript TEXT,
    translate TEXT,
    sound2 TEXT,
    image2 TEXT,
    transcript2 TEXT,
    translate2 TEXT
);

CREATE TABLE GrammerLesson (
    id INTEGER PRIMARY KEY,
    unitID TEXT,
    title TEXT,
    content TEXT
);

CREATE TABLE VocabularyLesson (
    id INTEGER PRIMARY KEY,
    unitID TEXT,
    word TEXT,
    spell TEXT,
    mean TEXT
);

-- Seed rows ---------------------------------------------------------------------------------

-- Two word groups: "Animals" is used by the reminder (learn = 1), "Food" is not.
INSERT INTO catelog (id, name, image, learn, position) VALUES (1, 'Động vật', NULL, 1, 0);
INSERT INTO catelog (id, name, image, learn, position) VALUES (2, 'Đồ ăn', NULL, 0, 0);

-- Twelve words to learn in group 1 (the learning modes need at least 10), and in group 2 two
-- words to learn and two learned ones (favourite = 0). Images are placeholder addresses.
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('cat', 'con mèo', '', 'kæt', 1, 'The cat is sleeping.', 'Con mèo đang ngủ.', '', '', 'https://example.com/images/cat.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('dog', 'con chó', '', 'dɒɡ', 1, 'My dog likes to run.', 'Con chó của tôi thích chạy.', '', '', 'https://example.com/images/dog.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('bird', 'con chim', '', 'bɜːd', 1, 'A bird is singing.', 'Một con chim đang hót.', '', '', 'https://example.com/images/bird.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('fish', 'con cá', '', 'fɪʃ', 1, 'The fish swims fast.', 'Con cá bơi nhanh.', '', '', 'https://example.com/images/fish.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('horse', 'con ngựa', '', 'hɔːs', 1, 'He rides a horse.', 'Anh ấy cưỡi ngựa.', '', '', 'https://example.com/images/horse.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('cow', 'con bò', '', 'kaʊ', 1, 'The cow gives milk.', 'Con bò cho sữa.', '', '', 'https://example.com/images/cow.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('pig', 'con lợn', '', 'pɪɡ', 1, 'The pig is pink.', 'Con lợn màu hồng.', '', '', 'https://example.com/images/pig.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('monkey', 'con khỉ', '', 'ˈmʌŋki', 1, 'The monkey eats a banana.', 'Con khỉ ăn một quả chuối.', '', '', 'https://example.com/images/monkey.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('bear', 'con gấu', '', 'beə', 1, 'The bear is big.', 'Con gấu rất to.', '', '', 'https://example.com/images/bear.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('rabbit', 'con thỏ', '', 'ˈræbɪt', 1, 'The rabbit has long ears.', 'Con thỏ có đôi tai dài.', '', '', 'https://example.com/images/rabbit.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('mouse', 'con chuột', '', 'maʊs', 1, 'A mouse is in the kitchen.', 'Có một con chuột trong bếp.', '', '', 'https://example.com/images/mouse.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('turtle', 'con rùa', '', 'ˈtɜːtl', 1, 'The turtle walks slowly.', 'Con rùa đi chậm.', '', '', 'https://example.com/images/turtle.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('rice', 'cơm', '', 'raɪs', 2, 'We eat rice every day.', 'Chúng tôi ăn cơm mỗi ngày.', '', '', 'https://example.com/images/rice.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('water', 'nước', '', 'ˈwɔːtə', 2, 'Drink some water.', 'Hãy uống chút nước.', '', '', 'https://example.com/images/water.png', 1, 1);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('bread', 'bánh mì', '', 'bred', 2, 'I have bread for breakfast.', 'Tôi ăn bánh mì vào bữa sáng.', '', '', 'https://example.com/images/bread.png', 1, 0);
INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES ('egg', 'quả trứng', '', 'eɡ', 2, 'She cooks an egg.', 'Cô ấy nấu một quả trứng.', '', '', 'https://example.com/images/egg.png', 1, 0);

-- Two quotes, so QuoteOfDay has a row to pick.
INSERT INTO Quote (text, author, date, time, favourite, show) VALUES ('Learning never exhausts the mind.', 'Leonardo da Vinci', '', '', 0, 0);
INSERT INTO Quote (text, author, date, time, favourite, show) VALUES ('The beautiful thing about learning is that no one can take it away from you.', 'B.B. King', '', '', 0, 0);

-- One class with one unit, two parts, two part lessons, one grammar page and three words.
INSERT INTO Class (id, name, note) VALUES ('L6', 'Lớp 6', 'Tiếng Anh 6');
INSERT INTO ClassUnit (id, classID, unitID, title, titleTranslate) VALUES (1, 'L6', 'L6U1', 'Unit 1: My new school', 'Trường mới của em');
INSERT INTO Unit (id, classID, title, page, unitLesson, sort) VALUES ('L6U1A', 'L6', 'Unit 1: Getting started', 'Getting started', 'L6U1', 1);
INSERT INTO Unit (id, classID, title, page, unitLesson, sort) VALUES ('L6U1B', 'L6', 'Unit 1: A closer look', 'A closer look', 'L6U1', 2);
INSERT INTO UnitLesson (id, unitID, sort, title, titleTranslate, sound, image, answer, transcript, translate, sound2, image2, transcript2, translate2) VALUES (1, 'L6U1A', 1, 'Listen and read', 'Nghe và đọc', '', '', '', 'Hi, I am Nam. This is my new school.', 'Chào, mình là Nam. Đây là trường mới của mình.', '', '', '', '');
INSERT INTO UnitLesson (id, unitID, sort, title, titleTranslate, sound, image, answer, transcript, translate, sound2, image2, transcript2, translate2) VALUES (2, 'L6U1B', 1, 'Vocabulary', 'Từ vựng', '', '', 'school bag, pencil, ruler', '', '', '', '', '', '');
INSERT INTO GrammerLesson (id, unitID, title, content) VALUES (1, 'L6U1', 'Present simple', '<p>We use the present simple for habits: <b>I go to school every day.</b></p>');
INSERT INTO VocabularyLesson (id, unitID, word, spell, mean) VALUES (1, 'U1', 'school', 'skuːl', 'trường học');
INSERT INTO VocabularyLesson (id, unitID, word, spell, mean) VALUES (2, 'U1', 'pencil', 'ˈpensl', 'bút chì');
INSERT INTO VocabularyLesson (id, unitID, word, spell, mean) VALUES (3, 'U1', 'teacher', 'ˈtiːtʃə', 'giáo viên');
